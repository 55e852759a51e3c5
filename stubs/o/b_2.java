/*
 * Stand-in for a missing library class: one chain as plain data, starting at widget a in
 * orientation l; the rest is filled in as the chain is collected.
 */
package o;

import java.util.ArrayList;

public class b_2 {
    /** First and last widget walked, and the widget that gives style and bias. */
    public d_2 a;
    public d_2 c;
    public d_2 e;
    /** First and last visible widget, first and last match-constraint widget. */
    public d_2 b;
    public d_2 d;
    public d_2 f;
    public d_2 g;
    /** The weighted match-constraint widgets. */
    public ArrayList<d_2> h;
    /** Widgets walked, match-constraint widgets, orientation. */
    public int i;
    public int j;
    public int l;
    /** Total of the positive weights. */
    public float k;
    /**
     * m: style and bias come from the last widget (orientation 0); n, o: some weight is
     * negative, some is not; p: both; q: the chain has been collected.
     */
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;

    public b_2(d_2 first, int orientation, boolean lastGivesStyle) {
        a = first;
        l = orientation;
        m = lastGivesStyle;
    }
}
