package com.taptap.sdk;

/**
 * Options for LoginSdk.initialize. A null config stands for round corners, portrait and CN.
 */
public final class LoginSdkConfig {
    public boolean roundCorner;
    public boolean isPortrait;
    public RegionType regionType;
}
