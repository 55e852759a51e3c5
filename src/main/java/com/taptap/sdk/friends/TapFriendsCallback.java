/*
 * Gets the outcome of TapFriends.queryMutualList: onFail with the error, onSuccess with a page.
 */
package com.taptap.sdk.friends;

public interface TapFriendsCallback {
    void onFail(Throwable e);

    /**
     * Receives a TapFriendResult.
     */
    void onSuccess(Object o);
}
