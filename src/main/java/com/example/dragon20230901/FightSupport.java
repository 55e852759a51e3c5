package com.example.dragon20230901;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import app.support.CompatUtils;

import game.DisplayUtils;
import game.GameState;

/**
 * What the three fight activities share: the fight's view full screen with the display size in
 * GameState, the player's shots, and the reset when the fight closes.
 */
final class FightSupport {
    static void show(Activity activity, View view) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        GameState.width = metrics.widthPixels;
        GameState.height = metrics.heightPixels;
        activity.setContentView(view);
        DisplayUtils.hideSystemBars(activity);
        // The spawner's loop never ends and reset keeps canStartSpawner, so one spawner serves every fight
        // of the process; it adds a shot at the player every 100 ms while the game runs.
        if (GameState.canStartSpawner) {
            GameState.canStartSpawner = false;
            new Thread(GameState.createSpawner(0f, -20f, 100L,
                    DisplayUtils.loadScaledBitmaps(activity, "playerBullets", 1f))).start();
        }
    }

    // 结束战斗：重置状态，允许再次开始
    static void close() {
        GameState.reset();
        CompatUtils.canStartGame = true;
    }
}
