/* Stand-in for a missing library class: an int progression from e to f by step g. */
package t4;

public class a_2 {
    public final int e;
    public final int f;
    public final int g;

    public a_2(int first, int last, int step) {
        e = first;
        f = last;
        g = step;
    }
}
