package com.taptap.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferencesStore;

/**
 * The token of the signed-in user. The current one is kept in SharedPreferencesStore, so that a
 * later initialize finds it.
 */
public final class AccessToken {
    static final String STORE_KEY = "current_access_token";

    private static AccessToken currentAccessToken;

    public String access_token;

    public AccessToken(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Once the SDK is initialized the store holds the current token; before that it is held in
     * memory only. A stored value that can not be read counts as no token.
     */
    public static synchronized AccessToken getCurrentAccessToken() {
        if (SharedPreferencesStore.instance == null) {
            return currentAccessToken;
        }
        String json = SharedPreferencesStore.instance.getString(STORE_KEY);
        if (json == null) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A null token clears the current one.
     */
    public static synchronized void setCurrentToken(AccessToken token) {
        if (token == null) {
            clear();
            return;
        }
        currentAccessToken = token;
        if (SharedPreferencesStore.instance != null) {
            SharedPreferencesStore.instance.putString(STORE_KEY, token.toJson().toString());
        }
    }

    public static synchronized void clear() {
        currentAccessToken = null;
        if (SharedPreferencesStore.instance != null) {
            SharedPreferencesStore.instance.putString(STORE_KEY, null);
        }
    }

    /**
     * Reads the token object that the login screen and the token endpoint return.
     */
    static AccessToken fromJson(JSONObject json) throws JSONException {
        return new AccessToken(json.getString("access_token"));
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("access_token", access_token);
        } catch (JSONException e) {
            // Only thrown for a non-finite number, which a string is not.
        }
        return json;
    }
}
