package com.taptap.sdk;

import android.content.Intent;

public final class ActivityResults {

    /**
     * Takes the result that an activity started for the SDK returns. The return value tells
     * whether the result was one the listener accepts as complete.
     */
    public interface ActivityResultListener {
        boolean onActivityResult(Intent intent, int resultCode);
    }
}
