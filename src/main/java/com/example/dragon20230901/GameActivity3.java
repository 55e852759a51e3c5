/*
 * Hosts the third fight, showing a BossGameView full screen through FightSupport and resetting the
 * shared game state when destroyed.
 */
package com.example.dragon20230901;

import android.os.Bundle;

import app.core.LifecycleActivity;

import game.BossGameView;

/**
 * Fight 3: BossGameView against BossAttackA, full screen.
 */
public class GameActivity3 extends LifecycleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FightSupport.show(this, new BossGameView(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets CompatUtils.canStartGame again, so another fight may start.
        FightSupport.close();
    }
}
