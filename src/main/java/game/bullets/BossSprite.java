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
public final class BossSprite {
    // 子弹列表
    public final List<FrameSprite> sprites;
    /**
     * The spawner threads started below; the view interrupts them when it leaves its window.
     */
    public final ThreadGroup spawners = new ThreadGroup("spawners");

    public final Bitmap bitmap;
    /**
     * The boss centre, where BossLevelView draws the boss and where player shots hit it.
     */
    public final float x = 540.f;
    public final float y = 256.f;

    // 状态参数
    public int health;
    public final int maxHealth;
    /**
     * Frame counter of the attack cycle; BossLevelView advances it and sets it back to 0.
     */
    public int timer;
    /**
     * Multiplies every spawner's base period and is read each tick, so going from 10 to 7 makes
     * all four patterns fire faster at once.
     */
    public long delay;

    /**
     * All flags start false, so the threads started below add nothing until one is set.
     */
    public boolean isShooting;
    public boolean isLeftward;
    public boolean isRightward;
    public boolean isCharging;

    public BossSprite(Context _context, Bitmap _bitmap) {
        this.bitmap = _bitmap;

        this.maxHealth = 150000;
        // The spawner threads add while the render thread walks and removes.
        this.sprites = Collections.synchronizedList(new ArrayList<>());
        this.health = maxHealth;
        this.delay = 10L;

        this.isShooting = false;
        this.isLeftward = false;
        this.isRightward = false;
        this.isCharging = false;

        sprites.clear();

        // ---------------- 并发生成 ----------------

        // phase 1
        ArrayList<Bitmap> p1Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/ltxg/bullet1", 1f);
        // Aims at the player every 25 × delay ms, which is 250 ms at the default.
        Runnable p1Runnable =
                new PatternSpawner(
                        this,
                        p1Bitmaps,
                        25L,
                        0);
        Thread p1Thread = new Thread(spawners, p1Runnable);
        p1Thread.start();

        // phase 2
        ArrayList<Bitmap> p2Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/ltxg/bullet2", 1f);
        // Sweeps its aim from right to left, one bullet every 10 × delay ms.
        Runnable p2Runnable =
                new PatternSpawner(
                        this,
                        p2Bitmaps,
                        10L,
                        1);
        Thread p2Thread = new Thread(spawners, p2Runnable);
        p2Thread.start();

        // phase 3
        ArrayList<Bitmap> p3Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/ltxg/bullet3", 1f);
        // Sweeps its aim from left to right, one bullet every 10 × delay ms.
        Runnable p3Runnable =
                new PatternSpawner(
                        this,
                        p3Bitmaps,
                        10L,
                        2);
        Thread p3Thread = new Thread(spawners, p3Runnable);
        p3Thread.start();

        // phase 4
        ArrayList<Bitmap> p4Bitmaps =
                DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/ltxg/bullet4", 1f);
        // Charges toward the player every 40 × delay ms.
        Runnable p4Runnable =
                new PatternSpawner(
                        this,
                        p4Bitmaps,
                        40L,
                        3);
        Thread p4Thread = new Thread(spawners, p4Runnable);
        p4Thread.start();

    }
}
