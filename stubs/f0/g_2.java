/*
 * Stand-in for a missing library interface: a component that can hand a key event to the
 * framework's own handler.
 */
package f0;

import android.view.KeyEvent;

public interface g_2 {
    boolean dispatchKeyEventSuper(KeyEvent event);
}
