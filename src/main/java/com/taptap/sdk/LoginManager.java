/*
 * Holds a lazily created shared manager with the pending login request, and offers logout, which
 * clears any current token and cached profile.
 */
package com.taptap.sdk;

import util.ListUtil;

public final class LoginManager {
    public static LoginManager instance;

    public LoginRequest loginRequest;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public static void logout() {
        // An uninitialized SDK is only logged; logout still clears whatever token and profile
        // exist.
        if (!LoginSdk.initialized) {
            ListUtil.log("sdk has not initialized. please call TapTapSdk.sdkInitialize first");
        }

        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.clear();
        }
        if (Profile.getCurrentProfile() != null) {
            Profile.getCurrentProfile().clear();
        }
    }
}
