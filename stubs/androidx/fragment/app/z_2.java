/*
 * Stand-in for a missing library class: the fragment manager of a host, over the framework's
 * android.app.FragmentManager.
 */
package androidx.fragment.app;

import android.app.FragmentManager;

public final class z_2 {
    public final FragmentManager a;

    public z_2(FragmentManager manager) {
        this.a = manager;
    }
}
