// Stands in for TapSDKJNI, the JNI entry points of the missing native TapSDK core: Java tables of
// Config, Game and TDSUser objects keep each one's state per handle. A game the native side
// creates has an empty id and package name. A user built from JSON takes its id from "objectId",
// its name from "username", and has tap info when "authData" holds a "taptap" object; a user built
// without JSON, or from a string that is not a JSON object, has none of them.
package com.taptap.tapsdk.bindings.java;

import org.json.JSONException;
import org.json.JSONObject;

public final class TapSDKJNI {
    static final class ConfigState {
    }

    static final class GameState {
        String gameId = "";
        String packageName = "";
    }

    static final class UserState {
        String userId = "";
        String userName = "";
        boolean tapInfo;
    }

    static final NativeHeap<ConfigState> configs = new NativeHeap<>("Config");
    static final NativeHeap<GameState> games = new NativeHeap<>("Game");
    static final NativeHeap<UserState> users = new NativeHeap<>("TDSUser");

    public static long new_Config() {
        return configs.add(new ConfigState());
    }

    public static void delete_Config(long cPtr) {
        configs.free(cPtr);
    }

    public static long new_Game() {
        return games.add(new GameState());
    }

    public static void delete_Game(long cPtr) {
        games.free(cPtr);
    }

    public static void Game_director_connect(Game self, long cPtr, boolean memOwn, boolean weakGlobal) {
        games.connect(cPtr);
    }

    public static String Game_GetGameID(long cPtr, Game self) {
        return games.get(cPtr).gameId;
    }

    public static String Game_GetPackageName(long cPtr, Game self) {
        return games.get(cPtr).packageName;
    }

    public static long Game_GetCurrent() {
        return games.getCurrent();
    }

    public static void Game_SetCurrent(long cPtr, Game value) {
        games.setCurrent(cPtr);
    }

    public static void Game_change_ownership(Game self, long cPtr, boolean takeOrRelease) {
        games.changeOwnership(cPtr);
    }

    public static long new_TDSUser__SWIG_1() {
        return users.add(new UserState());
    }

    public static long new_TDSUser__SWIG_0(String tapUserJsonString) {
        UserState user = new UserState();
        if (tapUserJsonString != null) {
            try {
                JSONObject json = new JSONObject(tapUserJsonString);
                user.userId = json.optString("objectId");
                user.userName = json.optString("username");
                JSONObject authData = json.optJSONObject("authData");
                user.tapInfo = authData != null && authData.optJSONObject("taptap") != null;
            } catch (JSONException e) {
                user = new UserState();
            }
        }
        return users.add(user);
    }

    public static void delete_TDSUser(long cPtr) {
        users.free(cPtr);
    }

    public static void TDSUser_director_connect(TDSUser self, long cPtr, boolean memOwn, boolean weakGlobal) {
        users.connect(cPtr);
    }

    public static boolean TDSUser_ContainTapInfo(long cPtr, TDSUser self) {
        return users.get(cPtr).tapInfo;
    }

    public static String TDSUser_GetUserId(long cPtr, TDSUser self) {
        return users.get(cPtr).userId;
    }

    public static String TDSUser_GetUserIdSwigExplicitTDSUser(long cPtr, TDSUser self) {
        return users.get(cPtr).userId;
    }

    public static String TDSUser_GetUserName(long cPtr, TDSUser self) {
        return users.get(cPtr).userName;
    }

    public static long TDSUser_GetCurrent() {
        return users.getCurrent();
    }

    public static void TDSUser_SetCurrent(long cPtr, TDSUser value) {
        users.setCurrent(cPtr);
    }

    public static void TDSUser_change_ownership(TDSUser self, long cPtr, boolean takeOrRelease) {
        users.changeOwnership(cPtr);
    }
}
