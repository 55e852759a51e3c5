/*
 * Stand-in for a missing library class: a container widget and its chains, B0 horizontal ones in
 * E0 and C0 vertical ones in D0.
 */
package o;

public class e_2 extends d_2 {
    public int B0;
    public int C0;
    public b_2[] D0 = new b_2[0];
    public b_2[] E0 = new b_2[0];
}
