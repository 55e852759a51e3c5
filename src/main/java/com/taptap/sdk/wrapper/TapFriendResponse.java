package com.taptap.sdk.wrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the bridge receives: whether the call succeeded and its content, a JSON string (the result
 * on success, an object with error_description on failure).
 */
public final class TapFriendResponse {
    public final boolean success;
    public final String content;

    public TapFriendResponse(boolean success, String content) {
        this.success = success;
        this.content = content;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("success", success);
            json.put("content", content);
        } catch (JSONException e) {
            // Only thrown for a non-finite number, which neither value is.
        }
        return json.toString();
    }
}
