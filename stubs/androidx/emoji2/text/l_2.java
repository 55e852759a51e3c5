/*
 * Stand-in for a missing library class: a runnable whose mode picks its work. Mode 1 takes the
 * user from the consent screen on to MainActivity, on the main thread.
 */
package androidx.emoji2.text;

import android.content.Intent;

import com.example.dragon20230901.LoginActivity;
import com.example.dragon20230901.MainActivity;

public final class l_2 implements Runnable {
    public final Object a;
    public final int b;

    public l_2(Object target, int mode) {
        this.a = target;
        this.b = mode;
    }

    @Override
    public void run() {
        if (b == 1) {
            LoginActivity activity = (LoginActivity) a;
            activity.runOnUiThread(() -> {
                activity.mDialog.dismiss();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            });
        }
    }
}
