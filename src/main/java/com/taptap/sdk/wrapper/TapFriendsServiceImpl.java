/*
 * Serves the mutual friends list by logging the page size and cursor and then delegating to
 * TapFriends, whose outcome reaches the bridge as JSON through ResultCallbackAdapter.
 */
package com.taptap.sdk.wrapper;

import com.taptap.sdk.friends.TapFriends;
import com.tds.common.annotation.Keep;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.log.Logger;

@Keep
public class TapFriendsServiceImpl implements TapFriendsService {

    private final Logger mFriendLogger = Logger.get("TapFriends");

    @Override
    public void queryMutualList(String cursor, int pageSize, BridgeCallback callback) {
        mFriendLogger.i("TapFriend queryMutualList pageSize:" + pageSize + " cursor:" + cursor);
        TapFriends.queryMutualList(cursor, pageSize, new ResultCallbackAdapter(callback));
    }
}
