package com.taptap.sdk.ui;

import android.app.Activity;

/**
 * The login screen. It returns the login result to the activity that started it, as a JSON
 * string under LoginResponse.EXTRA_RESULT. LoginSdk.initialize requires it to be declared in the
 * manifest.
 */
public class TapTapActivity extends Activity {
}
