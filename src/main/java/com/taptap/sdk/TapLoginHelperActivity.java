package com.taptap.sdk;

import android.app.Activity;

/**
 * The activity that hosts a login; its LoginActivityCallback finishes it when the login is over.
 */
public class TapLoginHelperActivity extends Activity {

    /**
     * Ends a login on behalf of the helper activity. A success finishes the activity from
     * ProfileFetchCallback; a cancel or an error ends the login here. Subclasses that want to hear
     * of the cancel or the error override these and call through.
     */
    public static class LoginActivityCallback implements LoginCallback<LoginResponse> {
        public final Activity activity;

        public LoginActivityCallback(Activity activity) {
            this.activity = activity;
        }

        public void onCancel() {
            activity.finish();
        }

        public void onError(Throwable error) {
            activity.finish();
        }
    }
}
