/* Stand-in for a missing library class: colour helpers; c sets a colour's alpha. */
package y;

public final class a_2 {
    /**
     * Returns color with its alpha byte replaced by alpha; the red, green and blue bytes are kept.
     */
    public static int c(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
