/*
 * Stand-in for a missing library class: holds the animators kept per view.
 */
package f0;

import android.view.View;

import java.util.WeakHashMap;

public final class v_2 {
    public static final WeakHashMap<View, a0_2> a = new WeakHashMap<>();
}
