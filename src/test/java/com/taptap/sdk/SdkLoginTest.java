/*
 * Tests the login SDK's result handling end to end against an in-process LoginServer. Most tests
 * build a login result as JSON, wrap it in an Intent and hand it to LoginActivityResultListener.
 * They then check the current AccessToken, the Profile, TokenStore and the Recorder callback.
 * setUp resets the static SDK state before each test, because statics and the preferences store
 * outlive a single test in one process. Other tests cover initialize restoring a stored token,
 * initialize failing without its required activity, and ThreadUtils' main-thread and background
 * dispatch.
 */
package com.taptap.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.taptap.sdk.server.LoginServer;
import com.taptap.sdk.ui.TapTapActivity;
import com.tds.common.isc.IscServiceManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import storage.SharedPreferencesStore;

@RunWith(RobolectricTestRunner.class)
public class SdkLoginTest {
    /**
     * Client id passed to initialize; assertSignedIn expects TokenStore to hold it after a login.
     */
    private static final String CLIENT = "client-1";

    private final LoginServer server = LoginServer.getInstance();
    private Context context;
    private Activity activity;
    private Recorder callback;
    private LoginManager manager;

    /** Hears the cancel or error that ends a login, as a caller would. */
    static class Recorder extends TapLoginHelperActivity.LoginActivityCallback {
        /**
         * Counts onCancel calls; cancelBranches expects three, from three different cancel paths.
         */
        int cancels;
        /**
         * Errors in the order they arrived; assertError reads only the first one.
         */
        final List<Throwable> errors = new ArrayList<>();

        Recorder(Activity activity) {
            super(activity);
        }

        @Override
        public void onCancel() {
            cancels++;
            // Calls through after recording, so the base callback's own handling still runs.
            super.onCancel();
        }

        @Override
        public void onError(Throwable error) {
            errors.add(error);
            super.onError(error);
        }
    }

    @Before
    public void setUp() {
        // A fresh process: nothing initialized, nothing signed in.
        SharedPreferencesStore.instance = null;
        // Cleared with the store so that initialize below runs its setup again.
        LoginSdk.initialized = false;
        // logout and update(null, null) drop any session an earlier test left, so the assertNull
        // checks start from nothing.
        LoginManager.logout();
        TokenStore.update(null, null);
        context = RuntimeEnvironment.getApplication();
        LoginSdk.initialize(context, CLIENT, null);
        server.addUser("ann", "Ann", "ann.png");
        // Only create() is called, so the activity exists but is not started; assertSignedIn then
        // expects a login to finish it.
        activity = Robolectric.buildActivity(TapLoginHelperActivity.class).create().get();
        callback = new Recorder(activity);
        manager = LoginManager.getInstance();
        // A new LoginRequest gives each test a fresh state value, which result() copies into every
        // well-formed result.
        manager.loginRequest = new LoginRequest();
    }

    /**
     * The listener takes the intent first and the result code second; its boolean return is what
     * each branch test checks.
     */
    private boolean deliver(int resultCode, Intent intent) {
        return new LoginActivityResultListener(manager, callback).onActivityResult(intent, resultCode);
    }

    private boolean deliver(JSONObject result) {
        // Serializes the JSON into the EXTRA_RESULT string extra under RESULT_OK, the shape of a
        // completed login.
        return deliver(Activity.RESULT_OK, new Intent().putExtra(LoginResponse.EXTRA_RESULT, result.toString()));
    }

    private JSONObject result() throws JSONException {
        // Carries the current request's state so the state check passes; stateMismatchIsAnError
        // sends "other" instead.
        return new JSONObject().put("state", manager.loginRequest.getState());
    }

    private static JSONObject token(String accessToken) throws JSONException {
        return new JSONObject().put("access_token", accessToken);
    }

    private void assertSignedIn(String accessToken) {
        // A login must set the token and the profile, persist the token with the client id, and
        // finish the helper activity, all without any cancel or error.
        assertEquals(accessToken, AccessToken.getCurrentAccessToken().access_token);
        assertEquals("Ann", Profile.getCurrentProfile().name);
        assertEquals(accessToken, TokenStore.token);
        assertEquals(CLIENT, TokenStore.clientId);
        assertTrue(activity.isFinishing());
        assertEquals(0, callback.cancels);
        assertTrue(callback.errors.isEmpty());
    }

    private void assertError(Class<?> type, String message) {
        // Expects exactly one error of the given type and message, and no current token.
        assertEquals(1, callback.errors.size());
        assertTrue(type.isInstance(callback.errors.get(0)));
        assertEquals(message, callback.errors.get(0).getMessage());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void tokenLoginSignsInAndLogoutSignsOut() throws Exception {
        String accessToken = server.issueToken(CLIENT, "ann");

        // A result with a state and a token object is accepted (true) and signs in without a code
        // exchange.
        assertTrue(deliver(result().put("token", token(accessToken))));

        assertSignedIn(accessToken);
        LoginManager.logout();
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(Profile.getCurrentProfile());
    }

    @Test
    public void laterInitializeFindsStoredTokenAndFetchesMissingProfile() {
        String accessToken = server.issueToken(CLIENT, "ann");
        // This token must be persisted, since it survives the simulated restart below.
        AccessToken.setCurrentToken(new AccessToken(accessToken));
        // A restart: statics are gone, the preferences stay.
        SharedPreferencesStore.instance = null;
        LoginSdk.initialized = false;
        LoginSdkConfig config = new LoginSdkConfig();
        config.regionType = RegionType.CN;

        // A new client id and a CN region config: TokenStore should take client-2, roundCorner
        // should be false and the login service should be registered with IscServiceManager.
        LoginSdk.initialize(context, "client-2", config);

        assertEquals(accessToken, AccessToken.getCurrentAccessToken().access_token);
        // No profile was set in this test, so the name must come from a fetch made with the stored
        // token.
        assertEquals("Ann", Profile.getCurrentProfile().name);
        assertEquals(accessToken, TokenStore.token);
        assertEquals("client-2", TokenStore.clientId);
        assertFalse(LoginConfig.roundCorner);
        assertTrue(IscServiceManager.services.contains(IscTapLoginService.class));
    }

    @Test
    public void initializeWithoutTapTapActivityThrows() {
        // Removing the SDK's required activity from the package manager makes initialize throw
        // IllegalStateException.
        shadowOf(context.getPackageManager()).removeActivity(new ComponentName(context, TapTapActivity.class));

        assertThrows(IllegalStateException.class, () -> LoginSdk.initialize(context, CLIENT, null));
    }

    @Test
    public void codeLoginExchangesTheCodeOnce() throws Exception {
        String code = server.authorize(CLIENT, "ann");
        // The result carries a code and login_version instead of a token, so the listener has to
        // exchange the code with the server.
        JSONObject codeResult = result().put("code", code).put("login_version", "1");

        assertTrue(deliver(codeResult));
        String accessToken = AccessToken.getCurrentAccessToken().access_token;
        assertSignedIn(accessToken);

        // The server refuses a code it has already exchanged.
        LoginManager.logout();
        assertTrue(deliver(codeResult));
        assertError(IllegalArgumentException.class, "invalid_grant");
    }

    @Test
    public void cancelBranches() throws Exception {
        // Three paths each count one cancel. RESULT_CANCELED returns true, a cancel flag returns
        // false, and error_message "access_denied" returns true. Any other error_message is
        // reported as an error instead (see errorMessageIsAnError).
        assertTrue(deliver(Activity.RESULT_CANCELED, null));
        assertFalse(deliver(result().put("cancel", true)));
        assertTrue(deliver(result().put("error_message", "access_denied")));
        assertEquals(3, callback.cancels);

        // Neither OK nor canceled: nothing is reported.
        assertTrue(deliver(Activity.RESULT_FIRST_USER, null));
        assertEquals(3, callback.cancels);
        assertTrue(callback.errors.isEmpty());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void stateMismatchIsAnError() throws Exception {
        String accessToken = server.issueToken(CLIENT, "ann");
        JSONObject other = new JSONObject().put("state", "other").put("token", token(accessToken));

        // A foreign state fails before the token is used: the call returns false, reports one
        // IllegalStateException and sets no token.
        assertFalse(deliver(other));
        assertError(IllegalStateException.class, "state not equal");
    }

    @Test
    public void missingOrBadResultIsAnError() {
        // RESULT_OK with no intent returns false and reports NullPointerException "result is
        // null"; an unparsable extra reports a JSONException.
        assertFalse(deliver(Activity.RESULT_OK, null));
        assertError(NullPointerException.class, "result is null");

        // Cleared so that get(0) below reads the second delivery's error.
        callback.errors.clear();
        assertFalse(deliver(Activity.RESULT_OK, new Intent().putExtra(LoginResponse.EXTRA_RESULT, "{bad")));
        assertTrue(callback.errors.get(0) instanceof JSONException);
    }

    @Test
    public void errorMessageIsAnError() throws Exception {
        assertTrue(deliver(result().put("error_message", "server_error")));
        assertError(IllegalArgumentException.class, "server_error");
    }

    @Test
    public void noTokenAndNoCodeIsAnError() throws Exception {
        // A result with only a state, and neither token nor code, is accepted but reported as
        // IllegalAccessException "token is null".
        assertTrue(deliver(result()));
        assertError(IllegalAccessException.class, "token is null");
    }

    @Test
    public void failedProfileFetchIsAnError() throws Exception {
        // A token the server never issued parses, but the profile fetch then fails with
        // invalid_token, and TokenStore stays empty.
        assertTrue(deliver(result().put("token", token("never-issued"))));

        assertEquals(1, callback.errors.size());
        assertEquals("invalid_token", callback.errors.get(0).getMessage());
        assertNull(TokenStore.token);
    }

    @Test
    public void threadUtilsPostsToMainAndRunsInBackground() throws Exception {
        List<Thread> ran = new ArrayList<>();
        // runOnMainThread posts instead of running inline, so nothing has run yet; idling the main
        // looper then runs the task on the main thread.
        ThreadUtils.runOnMainThread(() -> ran.add(Thread.currentThread()));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));

        CountDownLatch done = new CountDownLatch(1);
        Thread[] background = new Thread[1];
        // The task counts down the latch; waiting at most 5 s keeps the test from hanging if the
        // task never runs.
        ThreadUtils.runOnBackgroundThread(() -> {
            background[0] = Thread.currentThread();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotEquals(Looper.getMainLooper().getThread(), background[0]);
    }
}
