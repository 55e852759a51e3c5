/*
 * Spawner thread for BossAttackA, with two patterns picked by mode. Mode 0 places one bullet with
 * zero velocity at a random point while horizontalEnabled is set; its X is drawn from two ranges
 * that skip a band around the boss centre, and its Y from 10 to GameState.height - 10. Any other
 * mode starts one bullet at a random X just below the bottom edge with velocity (0, -13) while
 * verticalEnabled is set. Spawning also needs GameState.running and not GameState.paused. Each
 * tick then waits intervalMs times owner.interval, less the spawn time, and an interrupt ends the
 * thread.
 */
package game.bullets;

import android.graphics.Bitmap;

import game.FrameSprite;
import game.GameState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 周期性生成类：周期定时器，定义了怪物的攻击逻辑
 */
public final class PeriodicSpawner implements Runnable {
    public final List<Bitmap> bitmaps;
    public final long intervalMs;
    public final float initialVelX;
    public final float initialVelY;
    public final BossAttackA owner;
    // 0 = 屏幕内随机位置, 其他 = 从屏幕底部向上
    public final int mode;


    public PeriodicSpawner(BossAttackA _owner, ArrayList<Bitmap> _bitmaps, long _intervalMs, int _mode) {
        this.mode = _mode;
        this.owner = _owner;
        this.bitmaps = _bitmaps;
        this.intervalMs = _intervalMs;
        this.initialVelX = 0f;
        this.initialVelY = 0f;
    }

    /**
     * 按间隔循环生成子弹
     */
    @Override
    public void run() {
        while (true) {
            long startTime = System.currentTimeMillis();

            switch (this.mode) {
                case 0 -> {
                    if (GameState.running && !GameState.paused && owner.horizontalEnabled) {
                        List<Integer> candidates = new ArrayList<>();
                        // The X candidates leave out a band of sprite width / 3 on each side of
                        // owner.x (540). With a 300-pixel sprite they are 10..440 and
                        // 640..GameState.width-10.
                        for (int idx = 10; idx <= (int) owner.x - owner.sprite.getWidth() / 3; ++idx) {
                            candidates.add(idx);
                        }
                        for (int idx = owner.sprite.getWidth() / 3 + (int) owner.x; idx <= GameState.width - 10; ++idx) {
                            candidates.add(idx);
                        }
                        // Shuffling and taking the last element picks one candidate uniformly at
                        // random. The lists are rebuilt on every tick from the current width,
                        // height and sprite size.
                        int spawnX = CollectionsKt.last(CollectionsKt.shuffled(candidates));
                        List<Integer> candidatesY = new ArrayList<>();
                        // Y uses the same 10-pixel margin at each end as X. For example, height
                        // 1920 gives 10..1910.
                        for (int idx = 10; idx <= GameState.height - 10; ++idx) {
                            candidatesY.add(idx);
                        }
                        int spawnY = CollectionsKt.last(CollectionsKt.shuffled(candidatesY));


                        FrameSprite sprite = new FrameSprite(
                                spawnX, spawnY, 0f, 0f, bitmaps, initialVelX, initialVelY);
                        owner.bullets.add(sprite);
                    }
                }

                default -> {
                    if (GameState.running && !GameState.paused && owner.verticalEnabled) {
                        List<Integer> candidates = new ArrayList<>();
                        for (int idx = 10; idx <= GameState.width - 10; ++idx) {
                            candidates.add(idx);
                        }
                        int spawnX = CollectionsKt.last(CollectionsKt.shuffled(candidates));
                        // Spawns 10 below the bottom edge so the bullet enters from off screen,
                        // and the -13 Y velocity carries it up.
                        float spawnY = GameState.height + 10f;

                        FrameSprite sprite = new FrameSprite(
                                spawnX, spawnY, 0f, -13f, bitmaps, initialVelX, initialVelY);
                        owner.bullets.add(sprite);
                    }
                }
            }

            long elapsed = System.currentTimeMillis() - startTime;
            try {
                // BossAttackA passes base 50 for mode 1 and 100 for mode 0, so at interval 10 this
                // waits 500 or 1000 ms.
                long sleepTime = intervalMs * owner.interval;
                if (elapsed < sleepTime) {
                    Thread.sleep(sleepTime - elapsed);
                }
            } catch (InterruptedException e) {
                // An interrupt, sent when the fight's view leaves its window, ends the loop.
                e.printStackTrace();
                return;
            }
        }
    }
}
