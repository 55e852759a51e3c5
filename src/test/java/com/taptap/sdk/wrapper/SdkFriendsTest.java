/*
 * Tests the friends bridge. queryMutualList answers through a callback with a JSON string holding
 * success and a content string, and that content is itself JSON with a list and a cursor, or with
 * an error_description. setUp initializes the SDK, adds four users with follows and signs in as
 * fa. That makes fb and fc fa's mutual friends, but not fd.
 */
package com.taptap.sdk.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.LoginManager;
import com.taptap.sdk.LoginSdk;
import com.taptap.sdk.server.LoginServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.SharedPreferencesStore;

@RunWith(RobolectricTestRunner.class)
public class SdkFriendsTest {
    private static final String CLIENT = "client-f";

    private final TapFriendsService service = new TapFriendsServiceImpl();

    @Before
    public void setUp() {
        SharedPreferencesStore.instance = null;
        LoginSdk.initialized = false;
        LoginSdk.initialize(RuntimeEnvironment.getApplication(), CLIENT, null);
        LoginServer server = LoginServer.getInstance();
        for (String id : new String[] {"fa", "fb", "fc", "fd"}) {
            // Each name is the id in upper case, so fb's name is FB.
            server.addUser(id, id.toUpperCase(), id + ".png");
        }
        // fa and fb, fa and fc follow each other; fd does not follow fa back.
        server.follow("fa", "fb");
        server.follow("fa", "fc");
        server.follow("fa", "fd");
        server.follow("fb", "fa");
        server.follow("fc", "fa");
        AccessToken.setCurrentToken(new AccessToken(server.issueToken(CLIENT, "fa")));
    }

    /** The bridge's answer, as JSON. */
    private JSONObject query(String cursor, int pageSize) throws Exception {
        // The callback writes into this array, which is read right after the call, so the answer
        // is expected to arrive synchronously.
        String[] answer = new String[1];
        service.queryMutualList(cursor, pageSize, result -> answer[0] = result);
        return new JSONObject(answer[0]);
    }

    @Test
    public void mutualFriendsArePagedToTheBridge() throws Exception {
        // A page size of 1 returns one of the two mutual friends, fb, plus a cursor for the rest.
        JSONObject response = query(null, 1);

        assertTrue(response.getBoolean("success"));
        JSONObject page = new JSONObject(response.getString("content"));
        JSONArray list = page.getJSONArray("list");
        assertEquals(1, list.length());
        assertEquals("FB", list.getJSONObject(0).getString("name"));

        // Passing that cursor with page size 5 returns only fc, and the empty cursor marks the
        // last page.
        page = new JSONObject(query(page.getString("cursor"), 5).getString("content"));
        assertEquals(1, page.getJSONArray("list").length());
        assertEquals("fc", page.getJSONArray("list").getJSONObject(0).getString("openid"));
        assertEquals("", page.getString("cursor"));
    }

    @Test
    public void failuresReachTheBridgeWithTheirDescription() throws Exception {
        // Without a current token the service reports failure with "not logged in" as its
        // description.
        LoginManager.logout();
        JSONObject response = query(null, 5);
        assertFalse(response.getBoolean("success"));
        assertEquals("not logged in", new JSONObject(response.getString("content")).getString("error_description"));
    }
}
