/*
 * Hosts the second fight, showing a BossLevel full screen through FightSupport and resetting the
 * shared game state when destroyed.
 */
package com.example.dragon20230901;

import android.os.Bundle;

import app.core.LifecycleActivity;

import game.BossLevel;

/**
 * Fight 2: BossLevel against BossAttackB, full screen.
 */
public class GameActivity2 extends LifecycleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FightSupport.show(this, new BossLevel(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets CompatUtils.canStartGame again, so another fight may start.
        FightSupport.close();
    }
}
