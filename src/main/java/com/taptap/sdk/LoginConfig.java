/*
 * Holds login settings in mutable static fields, with defaults for region, corners and
 * orientation; getClientId only logs when the id is unset and returns null.
 */
package com.taptap.sdk;

public final class LoginConfig {
    public static String clientId;
    public static String loginMode;
    public static RegionType region =  RegionType.CN;
    public static boolean roundCorner = true;
    public static boolean portrait = true;

    public static synchronized String getClientId() {
        Preconditions.checkNotNull(clientId, "client_id");
        return clientId;
    }
}
