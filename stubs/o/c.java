/*
 * Stand-in for a missing library class: one anchor (side) of a widget: its owner d, the anchor f
 * it is connected to (or null), its variable i in the linear system, and its margin, read by d().
 */
package o;

import m.g_2;

public class c {
    public c f;
    public d_2 d;
    public g_2 i = new g_2();
    private final int margin;

    public c(d_2 owner, int margin) {
        d = owner;
        this.margin = margin;
    }

    public int d() {
        return margin;
    }
}
