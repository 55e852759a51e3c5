/*
 * Holds the state of one boss fight and starts its bullet spawners. The constructor fixes the boss
 * centre, health and a shared, synchronized bullets list, then loads five bitmap sets and starts
 * five threads in the spawners group, each running one spawner over this object. The spawners read
 * the enable flags, randomCount and interval on every tick, so other code steers the fight by
 * changing these public fields. The flags all start false, so PeriodicSpawner, RadialSpawner and
 * RandomSpawner add nothing until one is turned on.
 */
package game.bullets;

import android.content.Context;
import android.graphics.Bitmap;

import game.DisplayUtils;
import game.FrameSprite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 定义Boss类，管理子弹的生成和逻辑
 */
public final class BossAttackA {
    // bullets
    public final List<FrameSprite> bullets;
    /**
     * The spawner threads started below; the view interrupts them when it leaves its window.
     */
    public final ThreadGroup spawners = new ThreadGroup("spawners");

    public final Bitmap sprite;
    /**
     * The boss's centre. (540, 256) centres the excluded band and anchors the random burst.
     */
    public final float x = 540.f;
    public final float y = 256.f;

    // 状态参数
    public int health;
    public final int maxHealth;
    public int phase;
    /**
     * How many bullets RandomSpawner adds per tick. It starts at 3, and zero or less adds none.
     */
    public int randomCount;
    /**
     * Multiplier on every spawner's base delay. With the starting value 10, the phase 2 spawner
     * waits 500 ms, phase 3 3000 ms, phase 4 1000 ms and phase 5 1000 ms per tick, and raising it
     * slows all of them at once.
     */
    public long interval;
    public boolean aimsAtPlayer;
    /**
     * Each flag gates one spawner: horizontalEnabled the PeriodicSpawner in mode 0,
     * verticalEnabled the one in mode 1, randomEnabled RandomSpawner and sectorEnabled
     * RadialSpawner.
     */
    public boolean horizontalEnabled;
    public boolean verticalEnabled;
    public boolean randomEnabled;
    public boolean sectorEnabled;

    public BossAttackA(Context _context, Bitmap _sprite) {
        // The sprite, the fields and the bullets list are all set before any thread starts,
        // because the spawners read them from their first tick. PeriodicSpawner in mode 0 reads
        // this sprite's width.
        this.sprite = _sprite;

        this.maxHealth = 180000;
        // The spawner threads add while the render thread walks and removes.
        this.bullets = Collections.synchronizedList(new ArrayList<>());
        this.health = maxHealth;

        this.randomCount = 3;
        this.interval = 10L;

        this.aimsAtPlayer = false;
        this.horizontalEnabled = false;
        this.verticalEnabled = false;
        this.sectorEnabled = false;
        this.randomEnabled = false;

        bullets.clear();

        // ---------------- 并发生成 ----------------

        // phase 1
        ArrayList<Bitmap> p1Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/hs/bullet1", 1f);
        Runnable p1Runnable =
                new BurstSpawner(this,p1Bitmaps);
        Thread p1Thread = new Thread(spawners, p1Runnable);
        p1Thread.start();

        // phase 2
        ArrayList<Bitmap> p2Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/hs/bullet2", 1f);
        // Mode 1 with base 50: bullets rise from below the bottom edge while verticalEnabled is
        // set.
        Runnable p2Runnable =
                new PeriodicSpawner(
                        this,
                        p2Bitmaps,
                        50L,
                        1);
        Thread p2Thread = new Thread(spawners, p2Runnable);
        p2Thread.start();

        // phase 3
        ArrayList<Bitmap> p3Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/hs/bullet3", 0.35f);
        Runnable p3Runnable =
                new RadialSpawner(this,p3Bitmaps);
        Thread p3Thread = new Thread(spawners, p3Runnable);
        p3Thread.start();

        // phase 4
        ArrayList<Bitmap> p4Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/hs/bullet4", 1.35f);
        // Mode 0 with base 100: bullets are placed with zero velocity at random points away from
        // the boss while horizontalEnabled is set.
        Runnable p4Runnable =
                new PeriodicSpawner(
                        this,
                        p4Bitmaps,
                        100L,
                        0);
        Thread p4Thread = new Thread(spawners, p4Runnable);
        p4Thread.start();

        // phase 5
        ArrayList<Bitmap> p5Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/hs/bullet5", 0.2f);
        Runnable p5Runnable =
                new RandomSpawner(this,p5Bitmaps);
        Thread p5Thread = new Thread(spawners, p5Runnable);
        p5Thread.start();

    }

}
