package com.taptap.sdk;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of a login: returned by the login screen in its result Intent, or by the token
 * exchange of a version 1 login.
 */
public final class LoginResponse {
    /**
     * The Intent extra in which the login screen returns its result, a JSON string with the keys
     * cancel, state, error_message, token (an object with access_token), code and login_version.
     */
    public static final String EXTRA_RESULT = "com.taptap.sdk.response";

    public boolean cancel;
    public String state;
    public String errorMessage;
    public AccessToken token;
    public String code;
    public String loginVersion;

    /**
     * Returns null when there is no Intent or it carries no result. Throws JSONException when the
     * result is not a valid response.
     */
    public static LoginResponse getResultFromIntent(Intent intent) throws JSONException {
        if (intent == null) {
            return null;
        }
        String json = intent.getStringExtra(EXTRA_RESULT);
        if (json == null) {
            return null;
        }
        JSONObject o = new JSONObject(json);
        LoginResponse response = new LoginResponse();
        response.cancel = o.optBoolean("cancel", false);
        response.state = getString(o, "state");
        response.errorMessage = getString(o, "error_message");
        response.token = o.isNull("token") ? null : AccessToken.fromJson(o.getJSONObject("token"));
        response.code = getString(o, "code");
        response.loginVersion = getString(o, "login_version");
        return response;
    }

    // Missing keys and JSON nulls both read as null.
    private static String getString(JSONObject o, String key) throws JSONException {
        return o.isNull(key) ? null : o.getString(key);
    }
}
