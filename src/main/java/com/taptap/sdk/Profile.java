package com.taptap.sdk;

import com.taptap.sdk.net.Api;

import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferencesStore;

/**
 * The profile of the signed-in user. Like the token, the current one is kept in
 * SharedPreferencesStore.
 */
public final class Profile {
    static final String STORE_KEY = "current_profile";

    private static Profile currentProfile;

    public final String openid;
    public final String name;
    public final String avatar;

    public Profile(String openid, String name, String avatar) {
        this.openid = openid;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * Read like AccessToken.getCurrentAccessToken: from the store once the SDK is initialized.
     */
    public static synchronized Profile getCurrentProfile() {
        if (SharedPreferencesStore.instance == null) {
            return currentProfile;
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

    static synchronized void setCurrentProfile(Profile profile) {
        currentProfile = profile;
        if (SharedPreferencesStore.instance != null) {
            SharedPreferencesStore.instance.putString(STORE_KEY, profile == null ? null : profile.toJson().toString());
        }
    }

    /**
     * Fetches the profile of the current token's user and makes it the current profile. The
     * callback may be null. Without a current token the fetch fails at once.
     */
    public static void fetchProfileForCurrentAccessToken(final Api.ApiCallback callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            if (callback != null) {
                callback.onError(new IllegalStateException("access token is null"));
            }
            return;
        }
        Api.getProfile(token.access_token, new Api.ApiCallback() {
            @Override
            public void onError(Throwable th) {
                if (callback != null) {
                    callback.onError(th);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                Profile profile;
                try {
                    profile = fromJson((JSONObject) obj);
                } catch (JSONException e) {
                    onError(e);
                    return;
                }
                setCurrentProfile(profile);
                if (callback != null) {
                    callback.onSuccess(profile);
                }
            }
        });
    }

    /**
     * Clears the current profile, in memory and in the store.
     */
    public void clear() {
        setCurrentProfile(null);
    }

    static Profile fromJson(JSONObject json) throws JSONException {
        return new Profile(json.getString("openid"), json.optString("name"), json.optString("avatar"));
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("openid", openid);
            json.put("name", name);
            json.put("avatar", avatar);
        } catch (JSONException e) {
            // Only thrown for a non-finite number, which a string is not.
        }
        return json;
    }
}
