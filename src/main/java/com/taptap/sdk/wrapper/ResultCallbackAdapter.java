/*
 * Adapts friends query callbacks to a bridge callback. Each outcome is wrapped in a
 * TapFriendResponse with a success flag and a JSON string body, serialized, and handed to
 * onResult, so the bridge always receives one JSON string.
 */
package com.taptap.sdk.wrapper;

import com.taptap.sdk.friends.TapFriendResult;
import com.taptap.sdk.friends.TapFriendsCallback;
import com.tds.common.bridge.BridgeCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards friend query results to the bridge as a JSON response.
 */
public final class ResultCallbackAdapter implements TapFriendsCallback {

    public final BridgeCallback callback;

    public ResultCallbackAdapter(BridgeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFail(Throwable e) {

        JSONObject o = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so an exception without a
            // message yields an empty object; if put throws, the trace is printed and the object
            // is sent as it stands.
            o.put("error_description", e.getMessage());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        String message = new TapFriendResponse(false, o.toString()).toJson();
        callback.onResult(message);
    }

    @Override
    public final void onSuccess(Object o) {
        // Success payloads must be TapFriendResult; any other type throws ClassCastException
        // before the bridge is called.
        TapFriendResult result = (TapFriendResult) o;
        String message = new TapFriendResponse(true, result.toJson().toString()).toJson();
        callback.onResult(message);
    }
}
