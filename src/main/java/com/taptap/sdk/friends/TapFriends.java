package com.taptap.sdk.friends;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.net.Api;

import org.json.JSONObject;

public final class TapFriends {

    /**
     * Queries one page of the current user's mutual friends, starting at cursor (null or empty for
     * the first page). Needs a signed-in user: without a current token it fails at once.
     */
    public static void queryMutualList(String cursor, int pageSize, final TapFriendsCallback callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            callback.onFail(new IllegalStateException("not logged in"));
            return;
        }
        Api.queryMutualList(token.access_token, cursor, pageSize, new Api.ApiCallback() {
            @Override
            public void onError(Throwable th) {
                callback.onFail(th);
            }

            @Override
            public void onSuccess(Object obj) {
                JSONObject page = (JSONObject) obj;
                callback.onSuccess(new TapFriendResult(page.optJSONArray("list"), page.optString("cursor")));
            }
        });
    }
}
