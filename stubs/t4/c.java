/* Stand-in for a missing library class: the int range e..f, a progression by step 1. */
package t4;

public class c extends a_2 {
    /**
     * The empty range; its first value is past its last.
     */
    public static final c h = new c(1, 0);

    public c(int first, int last) {
        super(first, last, 1);
    }

    /**
     * Reads like "2..36", as it is appended to messages.
     */
    @Override
    public String toString() {
        return e + ".." + f;
    }
}
