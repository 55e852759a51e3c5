package com.taptap.sdk;

/**
 * Links the token in use to the client id it was issued for.
 */
public final class TokenStore {
    public static String token;
    public static String clientId;

    public static synchronized void update(String token, String clientId) {
        TokenStore.token = token;
        TokenStore.clientId = clientId;
    }
}
