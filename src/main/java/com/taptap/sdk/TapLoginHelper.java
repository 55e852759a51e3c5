package com.taptap.sdk;

public final class TapLoginHelper {
    private static volatile TapLoginHelper instance;

    /**
     * Created lazily on first call.
     */
    public static TapLoginHelper getInstance() {
        if (instance == null) {
            synchronized (TapLoginHelper.class) {
                if (instance == null) {
                    instance = new TapLoginHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Completes a login whose token is current and whose profile has been fetched: the new token is
     * linked to the client id, as initialize does for a stored one.
     */
    public void onLoginSuccess(LoginResponse response) {
        TokenStore.update(response.token.access_token, LoginSdk.getClientId());
    }
}
