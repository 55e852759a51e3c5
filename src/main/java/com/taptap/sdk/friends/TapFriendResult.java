package com.taptap.sdk.friends;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of friends and the cursor of the next page (empty after the last page).
 */
public final class TapFriendResult {
    public final JSONArray list;
    public final String cursor;

    public TapFriendResult(JSONArray list, String cursor) {
        this.list = list;
        this.cursor = cursor;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("list", list);
            json.put("cursor", cursor);
        } catch (JSONException e) {
            // Only thrown for a non-finite number, which neither value is.
        }
        return json;
    }
}
