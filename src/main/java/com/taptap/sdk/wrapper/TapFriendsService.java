package com.taptap.sdk.wrapper;

import com.tds.common.bridge.BridgeCallback;

/**
 * The friends calls that the bridge exposes. Each answers through the callback with a
 * TapFriendResponse JSON string.
 */
public interface TapFriendsService {
    void queryMutualList(String cursor, int pageSize, BridgeCallback callback);
}
