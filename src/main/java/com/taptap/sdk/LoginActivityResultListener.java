/*
 * Interprets the login helper activity's result and reports it to the callback. It parses the
 * intent and rejects null, cancelled or state-mismatched responses. It maps server error messages
 * to cancel or error, and otherwise completes login, either by exchanging a code for a token
 * through LoginApi or by storing the returned token and fetching the profile. The state check
 * reads loginManager.loginRequest, so a request must be stored before this listener runs.
 */
package com.taptap.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;

/**
 * Handles the result of the login helper activity. Returns false on a missing or unreadable result,
 * user cancel, state mismatch or unexpected exception, and true otherwise.
 */
public final class LoginActivityResultListener implements ActivityResults.ActivityResultListener {
    public final LoginManager loginManager;
    /**
     * Typed as the bare interface, but the constructor accepts only a LoginActivityCallback, so
     * every cast below holds.
     */
    public final LoginCallback callback;

    public LoginActivityResultListener(LoginManager loginManager, TapLoginHelperActivity.LoginActivityCallback callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public final boolean onActivityResult(Intent intent, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            LoginResponse result = null;
            try {
                result = LoginResponse.getResultFromIntent(intent);
            } catch (JSONException e) {
                ((TapLoginHelperActivity.LoginActivityCallback) callback).onError(e);
                return false;
            }

            try {
                if (result == null) {
                    Exception ex = new NullPointerException("result is null");
                    ((TapLoginHelperActivity.LoginActivityCallback) callback).onError(ex);
                    return false;
                }

                if (result.cancel) {
                    ((TapLoginHelperActivity.LoginActivityCallback) callback).onCancel();
                    return false;
                }

                // Rejects responses that do not belong to the current request. If loginRequest is
                // null, the resulting exception reaches the catch below and is reported as an
                // error, returning false.
                if (result.state == null || !result.state.equals(loginManager.loginRequest.getState())) {
                    Exception ex = new IllegalStateException("state not equal");
                    ((TapLoginHelperActivity.LoginActivityCallback) callback).onError(ex);
                    return false;
                }

                // A server error ends the flow here, yet these branches return true, so the return
                // value does not mean success.
                if (!TextUtils.isEmpty(result.errorMessage)) {
                    // access_denied is treated as the user declining, so it is reported as a
                    // cancel, not an error.
                    if (TextUtils.equals(result.errorMessage, "access_denied")) {
                        ((TapLoginHelperActivity.LoginActivityCallback) callback).onCancel();
                        return true;
                    }

                    Exception ex = new IllegalArgumentException(result.errorMessage);
                    ((TapLoginHelperActivity.LoginActivityCallback) callback).onError(ex);
                    return true;
                }

                if (result.token != null || result.code != null) {
                    // Version 1 logins return a code that still has to be exchanged for a token
                    if ("1".equals(result.loginVersion)) {
                        LoginApi.requestToken(result.code,
                                LoginConfig.loginMode,
                                result.state,
                                new TokenLoginCallback(loginManager, callback));
                    } else {
                        AccessToken.setCurrentToken(result.token);
                        Profile.fetchProfileForCurrentAccessToken(new ProfileFetchCallback(result, callback));
                    }
                    // The outcome arrives later through TokenLoginCallback or
                    // ProfileFetchCallback; true only means the response was accepted.
                    return true;
                }

                Exception ex = new IllegalAccessException("token is null");
                ((TapLoginHelperActivity.LoginActivityCallback) callback).onError(ex);
                return true;
            } catch (Exception e) {
                ((TapLoginHelperActivity.LoginActivityCallback) callback).onError(e);
                return false;
            }
        }

        // A cancelled result reports a cancel. Any other code returns true without a callback.
        if (resultCode == Activity.RESULT_CANCELED) {
            ((TapLoginHelperActivity.LoginActivityCallback) callback).onCancel();
        }
        return true;
    }
}
