package com.taptap.sdk;

import com.taptap.sdk.net.Api;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginApi {

    public interface LoginApiCallback {
        void onLoginResponse(LoginResponse response);
    }

    /**
     * Exchanges the code of a version 1 login for a token, for the current client id. The answer
     * carries the request's state and either the token or the server's error as errorMessage.
     * The sign-in server issues the same kind of token for every login mode, so loginMode is not
     * sent.
     */
    public static void requestToken(String code, String loginMode, final String state, final LoginApiCallback callback) {
        Api.requestToken(LoginSdk.getClientId(), code, new Api.ApiCallback() {
            @Override
            public void onError(Throwable th) {
                LoginResponse response = new LoginResponse();
                response.state = state;
                // An empty message would read as success, so the exception itself stands in for it.
                response.errorMessage = th.getMessage() != null ? th.getMessage() : th.toString();
                callback.onLoginResponse(response);
            }

            @Override
            public void onSuccess(Object obj) {
                LoginResponse response = new LoginResponse();
                response.state = state;
                try {
                    response.token = AccessToken.fromJson((JSONObject) obj);
                } catch (JSONException e) {
                    response.errorMessage = e.getMessage();
                }
                callback.onLoginResponse(response);
            }
        });
    }
}
