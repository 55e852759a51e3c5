/*
 * Robolectric tests that drive the app's screens through their views. They cover the privacy
 * dialog that LoginActivity shows on login, MainActivity's boss switch and dialogs, the start
 * button's single-launch guard, and the lifecycle states an activity reports. The guard is the
 * static CompatUtils.canStartGame, which all tests in the JVM share, so it is reset after each
 * test. Dialog text is read from the latest dialog's window through ScreenText.
 */
package com.example.dragon20230901;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import androidx.lifecycle.f_2;

import app.support.CompatUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    /** The boss names, as BossSwitchListener labels them. */
    private static final String[] BOSS_NAMES = {"\u96f7\u9706\u4e4b\u5fc3", "\u6781\u5bd2\u5e7d\u9b42", "\u706b\u795e"};

    @After
    public void resetStartFlag() {
        // A test that starts a fight leaves canStartGame false; without this reset, later tests in
        // the same JVM would find the start button doing nothing.
        CompatUtils.canStartGame = true;
    }

    private static String latestDialogText() {
        return ScreenText.of(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static LoginActivity privacyDialogShown() {
        // setup drives create, start and resume, so the views exist before the login button is
        // clicked.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void acceptToastsAndGoesOnToMainActivity() throws InterruptedException {
        LoginActivity activity = privacyDialogShown();
        Dialog dialog = activity.mDialog;
        dialog.findViewById(R.id.btn_privacy).performClick();
        // Accepting shows the expected toast at once, before the move to MainActivity.
        assertEquals("\u767b\u5f55\u6210\u529f", ShadowToast.getTextOfLatestToast());

        // The step after the toast runs on its own thread and posts back to the main thread.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            // The loop polls for up to 250 rounds of 20 ms, about five seconds, and idles the main
            // looper each round so the posted step can run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Finishing also leaves the dialog dismissed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void declineOnlyDismissesTheDialog() {
        LoginActivity activity = privacyDialogShown();
        // Declining neither finishes the activity nor starts another one.
        activity.mDialog.findViewById(R.id.btn_privacy_not).performClick();
        assertFalse(activity.mDialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachRadioButtonShowsItsBossAloneAndNamesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.rb_1, R.id.rb_2, R.id.rb_3};
        Fragment[] pages = {activity.bossOneFragment, activity.bossTwoFragment, activity.bossThreeFragment};
        // Counting from boss 3 down to 1 changes the checked button on every step.
        for (int boss = 3; boss >= 1; boss--) {
            ((RadioGroup) activity.findViewById(R.id.rg_boss)).check(buttons[boss - 1]);
            shadowOf(Looper.getMainLooper()).idle();
            // currentBoss counts from 1, while the buttons, pages and names are indexed from 0,
            // hence boss - 1.
            assertEquals(boss, activity.currentBoss);
            assertEquals(BOSS_NAMES[boss - 1], activity.tvBoss.getText().toString());
            for (int page = 0; page < 3; page++) {
                // Only the chosen boss's page is visible; the other two are hidden.
                assertEquals(page != boss - 1, pages[page].isHidden());
            }
        }
    }

    @Test
    public void bossPagesAndMessageButtonShowTheirDialogs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment[] pages = {activity.bossOneFragment, activity.bossTwoFragment, activity.bossThreeFragment};
        for (int page = 0; page < 3; page++) {
            pages[page].getView().findViewById(R.id.btn_boss_info).performClick();
            // The dialog's own text serves as the assertion message, so a failure shows what the
            // dialog said.
            assertTrue(latestDialogText(), latestDialogText().contains(BOSS_NAMES[page]));
        }
        activity.findViewById(R.id.btn_message).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(latestDialogText().contains("\u6d88\u606f"));
    }

    @Test
    public void startButtonStartsTheChosenFightOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Bosses 1 to 3 map, in order, to the three fight activities.
        Class<?>[] fights = {GameActivity.class, GameActivity2.class, GameActivity3.class};
        for (int boss = 1; boss <= 3; boss++) {
            activity.currentBoss = boss;
            activity.findViewById(R.id.btn_start).performClick();
            assertEquals(fights[boss - 1].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // A launch clears canStartGame, which is what blocks the second tap.
            assertFalse(CompatUtils.canStartGame);
            // A second tap before the fight closes starts nothing.
            activity.findViewById(R.id.btn_start).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The flag is set back so that the next boss can start.
            CompatUtils.canStartGame = true;
        }
        // A boss number outside 1 to 3 starts nothing and leaves canStartGame true.
        activity.currentBoss = 4;
        activity.findViewById(R.id.btn_start).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(CompatUtils.canStartGame);
    }

    @Test
    public void registryFollowsTheLifecycleAndKeysPassThrough() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class);
        LoginActivity activity = controller.get();
        assertEquals(f_2.c.INITIALIZED, activity.i().state);
        controller.create();
        assertEquals(f_2.c.CREATED, activity.i().state);
        controller.start().resume();
        assertEquals(f_2.c.RESUMED, activity.i().state);
        // A back key press is consumed and returns true, while the A key returns false.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // Saving instance state moves the state from RESUMED down to CREATED, before any pause.
        activity.onSaveInstanceState(new Bundle());
        assertEquals(f_2.c.CREATED, activity.i().state);
        // After the pause the state reads STARTED, rather than the CREATED that saving left.
        controller.pause();
        assertEquals(f_2.c.STARTED, activity.i().state);

        controller.stop().destroy();
        assertEquals(f_2.c.DESTROYED, activity.i().state);
    }
}
