package com.taptap.sdk.ui;

import android.app.Activity;

/**
 * The login screen, which LoginSdk.initialize requires to be declared in the manifest.
 */
public class TapTapActivity extends Activity {
}
