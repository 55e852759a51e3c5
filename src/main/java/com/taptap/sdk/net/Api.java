package com.taptap.sdk.net;

import com.taptap.sdk.server.LoginServer;

import org.json.JSONObject;

/**
 * Requests to the sign-in server. Each request answers through its callback on the calling thread:
 * onSuccess with the server's JSON object, or onError with the server's error code as the message.
 */
public final class Api {

    public interface ApiCallback {
        void onError(Throwable th);

        void onSuccess(Object obj);
    }

    /**
     * Answers an object with access_token.
     */
    public static void requestToken(String clientId, String code, ApiCallback callback) {
        deliver(LoginServer.getInstance().token(clientId, code), callback);
    }

    /**
     * Answers an object with openid, name and avatar.
     */
    public static void getProfile(String accessToken, ApiCallback callback) {
        deliver(LoginServer.getInstance().profile(accessToken), callback);
    }

    /**
     * Answers one page: an object with list (friends, each with openid, name and avatar) and
     * cursor (where the next page starts, empty after the last page).
     */
    public static void queryMutualList(String accessToken, String cursor, int pageSize, ApiCallback callback) {
        deliver(LoginServer.getInstance().mutualFriends(accessToken, cursor, pageSize), callback);
    }

    private static void deliver(JSONObject body, ApiCallback callback) {
        if (body.has("error")) {
            callback.onError(new Exception(body.optString("error")));
        } else {
            callback.onSuccess(body);
        }
    }
}
