/*
 * Stand-in for a missing library class: one fragment transaction over the framework's
 * android.app.FragmentTransaction; j shows, i hides and d commits.
 */
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public final class a_2 {
    public final FragmentTransaction a;

    public a_2(z_2 manager) {
        this.a = manager.a.beginTransaction();
    }

    public void j(Fragment fragment) {
        a.show(fragment);
    }

    public void i(Fragment fragment) {
        a.hide(fragment);
    }

    public int d(boolean allowStateLoss) {
        return allowStateLoss ? a.commitAllowingStateLoss() : a.commit();
    }
}
