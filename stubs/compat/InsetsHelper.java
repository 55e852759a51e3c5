/*
 * Stand-in for a missing library class: WindowInsetsController calls that set up a full-screen
 * window.
 */
package compat;

import android.view.WindowInsetsController;

public final class InsetsHelper {
    /**
     * Hidden bars come back only for a moment when the user swipes from an edge.
     */
    public static void configure(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * Bars that do show, after a swipe, are dimmed: the low-profile appearance is set.
     */
    public static void apply(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LOW_PROFILE_BARS,
                WindowInsetsController.APPEARANCE_LOW_PROFILE_BARS);
    }
}
