/* Stand-in for a missing library class: m hides all system bars through the controller. */
package com.tds.common.permission;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class a_2 {
    public static void m(WindowInsetsController controller) {
        controller.hide(WindowInsets.Type.systemBars());
    }
}
