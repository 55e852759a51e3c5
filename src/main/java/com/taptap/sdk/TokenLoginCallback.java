/*
 * Receives the token-exchange result for version 1 logins. On success it stores the token and
 * fetches the profile, passing the exchange response on so the success handler gets it. Errors
 * become cancel for access_denied, and otherwise an error.
 */
package com.taptap.sdk;

import android.text.TextUtils;

public final class TokenLoginCallback implements LoginApi.LoginApiCallback {
    public final LoginManager loginManager;
    public final LoginCallback callback;

    public TokenLoginCallback(LoginManager loginManager, LoginCallback callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override // com.taptap.sdk.LoginApi.LoginApiCallback
    public final void onLoginResponse(LoginResponse exResponse) {
        if (TextUtils.isEmpty(exResponse.errorMessage)) {
            AccessToken.setCurrentToken(exResponse.token);
            Profile.fetchProfileForCurrentAccessToken(new ProfileFetchCallback(exResponse, this.callback));
            return;
        }
        if (TextUtils.equals(exResponse.errorMessage, "access_denied")) {
            ((TapLoginHelperActivity.LoginActivityCallback) this.callback).onCancel();
        } else {
            ((TapLoginHelperActivity.LoginActivityCallback) this.callback).onError(new IllegalArgumentException(exResponse.errorMessage));
        }
    }
}
