// Stands in for the sign-in server that com.taptap.sdk.net.Api talks to: a plain in-process
// server with no network. It keeps its accounts, the codes and tokens it has issued and who
// follows whom, and answers each request from that state with a JSON object, or with
// {"error": code} when it refuses. Accounts, follows and sign-ins (what the login screen does)
// are seeded through its public methods.
package com.taptap.sdk.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public final class LoginServer {
    private static final LoginServer instance = new LoginServer();

    // openid -> profile object (openid, name, avatar)
    private final Map<String, JSONObject> users = new HashMap<>();
    // openid -> the openids it follows, sorted so that pages are stable
    private final Map<String, Set<String>> follows = new HashMap<>();
    // code -> {client id, openid}; a code is good for one exchange
    private final Map<String, String[]> codes = new HashMap<>();
    // access token -> openid
    private final Map<String, String> tokens = new HashMap<>();

    public static LoginServer getInstance() {
        return instance;
    }

    public synchronized void addUser(String openid, String name, String avatar) {
        JSONObject user = new JSONObject();
        try {
            user.put("openid", openid);
            user.put("name", name);
            user.put("avatar", avatar);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        users.put(openid, user);
    }

    public synchronized void follow(String openid, String followed) {
        requireUser(openid);
        requireUser(followed);
        Set<String> set = follows.get(openid);
        if (set == null) {
            set = new TreeSet<>();
            follows.put(openid, set);
        }
        set.add(followed);
    }

    /**
     * A user agrees to sign in to a client with a code login (version 1): returns the code.
     */
    public synchronized String authorize(String clientId, String openid) {
        requireUser(openid);
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[] {clientId, openid});
        return code;
    }

    /**
     * A user signs in to a client with a token login: returns the access token.
     */
    public synchronized String issueToken(String clientId, String openid) {
        requireUser(openid);
        String token = UUID.randomUUID().toString();
        tokens.put(token, openid);
        return token;
    }

    /**
     * The token endpoint: a code issued to this client, once, for {"access_token": ...}.
     */
    public synchronized JSONObject token(String clientId, String code) {
        String[] grant = code == null ? null : codes.remove(code);
        if (grant == null || !grant[0].equals(clientId)) {
            return error("invalid_grant");
        }
        String token = issueToken(clientId, grant[1]);
        return answer("access_token", token);
    }

    /**
     * The profile endpoint: the token's user as {"openid", "name", "avatar"}.
     */
    public synchronized JSONObject profile(String accessToken) {
        String openid = accessToken == null ? null : tokens.get(accessToken);
        if (openid == null) {
            return error("invalid_token");
        }
        return copy(users.get(openid));
    }

    /**
     * The mutual friends endpoint: the users who follow the token's user and whom it follows, in
     * openid order, one page from cursor (a position; null or empty for the start) as
     * {"list": [profiles], "cursor": next position or "" after the last page}.
     */
    public synchronized JSONObject mutualFriends(String accessToken, String cursor, int pageSize) {
        String openid = accessToken == null ? null : tokens.get(accessToken);
        if (openid == null) {
            return error("invalid_token");
        }
        int start;
        try {
            start = (cursor == null || cursor.isEmpty()) ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            start = -1;
        }
        if (start < 0 || pageSize <= 0) {
            return error("invalid_request");
        }

        List<String> mutual = new ArrayList<>();
        Set<String> followed = follows.get(openid);
        if (followed != null) {
            for (String other : followed) {
                Set<String> back = follows.get(other);
                if (back != null && back.contains(openid)) {
                    mutual.add(other);
                }
            }
        }

        JSONArray list = new JSONArray();
        int end = Math.min(mutual.size(), start + pageSize);
        for (int i = start; i < end; i++) {
            list.put(copy(users.get(mutual.get(i))));
        }
        JSONObject page = answer("list", list);
        try {
            page.put("cursor", end < mutual.size() ? String.valueOf(end) : "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return page;
    }

    private void requireUser(String openid) {
        if (!users.containsKey(openid)) {
            throw new IllegalArgumentException("no such user: " + openid);
        }
    }

    private static JSONObject error(String code) {
        return answer("error", code);
    }

    private static JSONObject answer(String key, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    // Answers are copies, so callers can not change the server's state.
    private static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
