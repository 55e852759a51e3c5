/*
 * Stand-in for a missing library class: the fragment controller of an activity, holding its host
 * in a.
 */
package androidx.fragment.app;

public final class t_2 {
    public final v_2 a;

    public t_2(v_2 host) {
        this.a = host;
    }
}
