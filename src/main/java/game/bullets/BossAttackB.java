/*
 * Holds the state of a second boss fight and starts its five spawner threads in the spawners
 * group, all working on this object. The constructor sets the boss centre, health, the sweep's
 * starting X and the shared synchronized bullets list. It then loads one bitmap set per phase and
 * starts AimedSweepAttack twice, SprayAttack twice and RainAttack once. Spawners read the public
 * flags and interval on every tick, so other code switches attacks on and off by setting them.
 * Every flag starts false, so no bullet is added until one is set.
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
public final class BossAttackB {

    public final Bitmap sprite;
    public final float x = 540f;
    public final float y = 256f;
    /**
     * X of the next sweep bullet. AimedSweepAttack in mode 1 reads it and moves it 220 per tick,
     * starting from -10.
     */
    public float positionX;
    /**
     * Sweep direction: false moves positionX right, true moves it left. It starts false, so the
     * first sweep goes right.
     */
    public boolean movingLeft;

    // 子弹列表
    public final List<FrameSprite> bullets;
    /**
     * The spawner threads started below; the view interrupts them when it leaves its window.
     */
    public final ThreadGroup spawners = new ThreadGroup("spawners");

    // 状态参数
    public int health;
    public final int maxHealth;
    public int phase;
    /**
     * Multiplier on each spawner's base delay. At the starting 10 the periods are 1650, 250, 300,
     * 500 and 100 ms for phases 1 to 5.
     */
    public long interval;

    public boolean aimsAtPlayer;
    public boolean sprayEnabled;
    public boolean rainEnabled;
    public boolean sweepEnabled;
    /**
     * The four side flags are read only by SprayAttack in mode 1, and each switches one edge
     * stream on its own.
     */
    public boolean leftSprayEnabled;
    public boolean bottomSprayEnabled;
    public boolean rightSprayEnabled;
    public boolean topSprayEnabled;

    public BossAttackB(Context _context, Bitmap _sprite) {
        // Every field and the bullets list are set before the first thread starts, since each
        // spawner reads its owner from its first tick.
        this.sprite = _sprite;

        this.maxHealth = 165000;
        // The spawner threads add while the render thread walks and removes.
        this.bullets = Collections.synchronizedList(new ArrayList<>());
        this.health = maxHealth;
        this.positionX = 10f * -1f;
        this.interval = 10L;

        this.aimsAtPlayer = false;
        this.sprayEnabled = false;
        this.rainEnabled = false;
        this.sweepEnabled = false;
        this.leftSprayEnabled = false;
        this.bottomSprayEnabled = false;
        this.rightSprayEnabled = false;
        this.topSprayEnabled = false;

        bullets.clear();

        // ---------------- 并发生成 ----------------

        // phase 1
        ArrayList<Bitmap> p1Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/jhyh/bullet1", 1f);
        // Mode 0: aimed shots from the boss centre while aimsAtPlayer is set.
        Runnable p1Runnable =
                new AimedSweepAttack(
                        this,
                        p1Bitmaps,
                        165L,
                        0
                );
        Thread p1Thread = new Thread(spawners, p1Runnable);
        p1Thread.start();

        // phase 2
        ArrayList<Bitmap> p2Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/jhyh/bullet2", 1f);
        Runnable p2Runnable =
                new SprayAttack(
                        this,
                        p2Bitmaps,
                        25L,
                        0);
        Thread p2Thread = new Thread(spawners, p2Runnable);
        p2Thread.start();

        // phase 3
        ArrayList<Bitmap> p3Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/jhyh/bullet3", 1f);
        Runnable p3Runnable =
                new RainAttack(this,p3Bitmaps);
        Thread p3Thread = new Thread(spawners, p3Runnable);
        p3Thread.start();

        // phase 4
        ArrayList<Bitmap> p4Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/jhyh/bullet4", 1.3f);
        // Mode 1: the falling sweep driven by positionX and movingLeft while sweepEnabled is set.
        Runnable p4Runnable =
                new AimedSweepAttack(
                        this,
                        p4Bitmaps,
                        50L,
                        1);
        Thread p4Thread = new Thread(spawners, p4Runnable);
        p4Thread.start();

        // phase 5
        ArrayList<Bitmap> p5Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/jhyh/bullet5", 1f);
        // Mode 1 with base 10: the four edge streams, the fastest beat of this boss.
        Runnable p5Runnable =
                new SprayAttack(
                        this,
                        p5Bitmaps,
                        10L,
                        1);
        Thread p5Thread = new Thread(spawners, p5Runnable);
        p5Thread.start();

    }
}
