/*
 * Stand-in for a missing library class: a widget of a constraint layout, as plain data. Arrays of
 * two are indexed by orientation (0 horizontal, 1 vertical); the anchors S are left, right, top
 * and bottom.
 */
package o;

public class d_2 {
    /** The next widget in the chain. */
    public d_2[] p0 = new d_2[2];
    /** The next match-constraint widget in the chain. */
    public d_2[] o0 = new d_2[2];
    /** Visibility; 8 is gone. */
    public int j0;
    public c[] S = {new c(this, 0), new c(this, 0), new c(this, 0), new c(this, 0)};
    /** Dimension behaviours; 2 is wrap content, 3 match constraint. */
    public int[] V = new int[2];
    /** Match-constraint kinds. */
    public int[] u = new int[2];
    /** Weights. */
    public float[] n0 = new float[2];
    public boolean[] U = new boolean[2];
    /** Chain styles, horizontal and vertical: 0 spread, 1 spread inside, 2 packed. */
    public int l0;
    public int m0;
    /** Biases, horizontal and vertical. */
    public float g0;
    public float h0;

    /**
     * Called on each visible widget as its chain is collected; nothing this stand-in holds
     * changes.
     */
    public void h(int orientation) {
    }
}
