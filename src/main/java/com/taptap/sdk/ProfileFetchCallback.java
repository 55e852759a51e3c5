/*
 * Finishes a login once the profile fetch returns. Failures are logged and forwarded as errors. On
 * success the saved LoginResponse goes to TapLoginHelper, and the helper activity is closed.
 */
package com.taptap.sdk;

import util.ListUtil;
import com.taptap.sdk.net.Api;

public final class ProfileFetchCallback implements Api.ApiCallback {
    public final LoginCallback callback;
    public final LoginResponse response;

    public ProfileFetchCallback(LoginResponse response, LoginCallback callback) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void onError(Throwable th) {
        String msg;
        StringBuilder append = new StringBuilder().append("fetch profile fail error = ");
        if (th == null) {
            // A null throwable is logged as unknown but still forwarded as it is.
            msg = "unknown";
        } else {
            msg = th.getMessage();
        }
        ListUtil.log(append.append(msg).toString());
        ((TapLoginHelperActivity.LoginActivityCallback) callback).onError(th);
    }

    @Override
    public final void onSuccess(Object obj) {
        Profile profile = (Profile) obj;
        // The token may have been cleared while the fetch ran, for example by LoginManager.logout,
        // so that case is reported as a cancel.
        if (AccessToken.getCurrentAccessToken() == null) {
            ((TapLoginHelperActivity.LoginActivityCallback) callback).onCancel();
            return;
        }

        TapLoginHelperActivity.LoginActivityCallback loginCallback = ((TapLoginHelperActivity.LoginActivityCallback) callback);
        TapLoginHelper.getInstance().onLoginSuccess(response);
        loginCallback.activity.finish();
    }
}
