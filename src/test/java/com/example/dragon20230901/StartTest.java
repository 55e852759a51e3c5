/*
 * Launches LoginActivity through Robolectric's full lifecycle, then prints its screen and checks
 * that it has the login button. It then taps that button and checks that the dialog it opens is
 * the activity's mDialog, that the dialog is showing, and that it contains the privacy-decline
 * button.
 */
package com.example.dragon20230901;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its launcher does and prints what LoginActivity's screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsLoginButtonThatOpensThePrivacyDialog() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String screen = ScreenText.of(activity.getWindow().getDecorView());
        System.out.print("LoginActivity shows:\n" + screen);
        assertTrue(screen.contains("#btn_login"));

        activity.findViewById(R.id.btn_login).performClick();
        // getLatestDialog returns the most recently created dialog; the cast expects the tap to
        // have built an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.print("after a tap on it:\n" + ScreenText.of(dialog.getWindow().getDecorView()));
        assertSame(activity.mDialog, dialog);
        assertTrue(dialog.isShowing());
        assertTrue(ScreenText.of(dialog.getWindow().getDecorView()).contains("#btn_privacy_not"));
    }
}
