/*
 * Hosts the first fight, showing a BossLevelView full screen through FightSupport and resetting
 * the shared game state when destroyed.
 */
package com.example.dragon20230901;

import android.os.Bundle;

import app.core.LifecycleActivity;

import game.BossLevelView;

/**
 * Fight 1: BossLevelView against BossSprite, full screen.
 */
public class GameActivity extends LifecycleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FightSupport.show(this, new BossLevelView(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets CompatUtils.canStartGame again, so another fight may start.
        FightSupport.close();
    }
}
