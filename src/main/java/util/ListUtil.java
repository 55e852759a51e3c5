package util;

import android.util.Log;

public final class ListUtil {
    public static final String TAG = "TapTapSdk";

    /**
     * The SDK's one log line: warnings about setup and failed fetches, written to logcat.
     */
    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
