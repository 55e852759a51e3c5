/*
 * Stand-in for a missing library class: the host of an activity's fragments, holding their
 * manager in i.
 */
package androidx.fragment.app;

import android.app.Activity;

public final class v_2 {
    public final z_2 i;

    public v_2(Activity activity) {
        this.i = new z_2(activity.getFragmentManager());
    }
}
