/*
 * Sets up the login SDK. It fills in a default config and verifies that TapTapActivity is declared
 * in the manifest. On the first successful call it creates the preference store, records the
 * client id and region, and refreshes the saved token and profile. Corner and orientation settings
 * and the service registration apply on every call.
 */
package com.taptap.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import util.ListUtil;
import com.taptap.sdk.ui.TapTapActivity;
import com.tds.common.isc.IscServiceManager;
import storage.SharedPreferencesStore;

public final class LoginSdk {
    /**
     * Volatile so other threads, such as logout, see the flag once initialize sets it.
     */
    public static volatile boolean initialized;

    public static synchronized String getClientId() {
        return LoginConfig.getClientId();
    }

    public static synchronized void initialize(Context context, String clientId, LoginSdkConfig config) {
        String oldClientId;

        synchronized (LoginSdk.class) {
            // A null config becomes round corners, portrait and the CN region, matching the
            // LoginConfig defaults.
            if (config == null) {
                config = new LoginSdkConfig();
                config.roundCorner = true;
                config.isPortrait = true;
                config.regionType = RegionType.CN;
            }
        }

        Preconditions.checkNotNull(context, "application context");
        Preconditions.checkNotNull(context, "context");
        if (context.checkCallingOrSelfPermission("android.permission.INTERNET")
                == PackageManager.PERMISSION_DENIED) {
            ListUtil.log("No internet permissions granted for the app, please add <uses-permission android:name=\"android.permission.INTERNET\" /> to your AndroidManifest.xml.");
        }

        PackageManager packageManager = context.getPackageManager();
        ActivityInfo activityInfo = null;
        if (packageManager != null) {
            ComponentName componentName = new ComponentName(context, TapTapActivity.class);
            try {
                activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        // A null PackageManager and a lookup failure both leave activityInfo null, so either makes
        // initialize throw before any state changes.
        if (activityInfo == null) {
            throw new IllegalStateException("TapTapActivity is not declared in the AndroidManifest.xml, please add com.taptap.sdk.ui.TapTapActivity to your AndroidManifest.xml file. ");
        }

        // Only the first call that passes the manifest check runs this setup; later calls with
        // another client id or region keep the first values.
        if (!initialized) {
            initialized = true;

            SharedPreferencesStore.instance = new SharedPreferencesStore(
                    context.getSharedPreferences("taptap_sharepreference", Context.MODE_PRIVATE));
            oldClientId = LoginConfig.clientId;
            synchronized (LoginConfig.class) {
                LoginConfig.clientId = clientId;
            }

            RegionType newRegion = config.regionType;
            synchronized (LoginConfig.class) {
                LoginConfig.region = newRegion;
            }

            AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
            Profile currentProfile = Profile.getCurrentProfile();

            // A token already present is re-registered under the client id, and a profile is
            // fetched only when none is cached.
            if (currentAccessToken != null) {
                TokenStore.update(currentAccessToken.access_token, clientId);

                if (currentProfile == null) {
                    Profile.fetchProfileForCurrentAccessToken(null);
                }
            }
        }

        LoginConfig.roundCorner = config.roundCorner;
        LoginConfig.portrait = config.isPortrait;
        IscServiceManager.register(IscTapLoginService.class);
    }
}
