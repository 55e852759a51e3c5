/*
 * Spawner thread for BossAttackB, with two patterns chosen by mode. Mode 0 adds one bullet per
 * tick while sprayEnabled is set, at a random point inside a box the size of owner.sprite centred
 * on the boss, with velocity (0, 5..10). Any other mode runs up to four fixed streams, one from
 * just outside each screen edge, each switched by its own flag, so a tick adds zero to four
 * bullets. All spawning also needs GameState.running and not GameState.paused. The loop waits
 * intervalMs times owner.interval, less the spawn time, and an interrupt ends it.
 */
package game.bullets;

import android.graphics.Bitmap;

import game.FrameSprite;
import game.GameState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SprayAttack implements Runnable {
    public final List<Bitmap> bitmaps;
    /**
     * BossAttackB passes 25 for mode 0 and 10 for mode 1, giving 250 ms and 100 ms at interval 10.
     */
    public final long intervalMs;
    public final float initialVelX;
    public final float initialVelY;
    public final BossAttackB owner;
    // 0 = spray, otherwise = four-side spray
    public final int mode;

    public SprayAttack(BossAttackB _owner, ArrayList<Bitmap> _bitmaps, long _intervalMs, int _mode) {
        this.mode = _mode;
        this.owner = _owner;
        this.bitmaps = _bitmaps;
        initialVelX = 0f;
        initialVelY = 0f;
        this.intervalMs = _intervalMs;
    }

    @Override
    public void run() {
        while (true) {
            long startTime = System.currentTimeMillis();

            switch (this.mode) {
                case 0 -> {
                    if (GameState.running && !GameState.paused && owner.sprayEnabled) {
                        List<Integer> candidates = new ArrayList<>();
                        // X covers the sprite's own width centred on owner.x (540). With a
                        // 200-pixel sprite that is 440..640 inclusive, and Y below does the same
                        // around 256.
                        for (int idx = (int) owner.x - owner.sprite.getWidth() / 2;
                             idx <= owner.sprite.getWidth() / 2 + (int) owner.x;
                             ++idx) {
                            candidates.add(idx);
                        }
                        // The candidate lists are rebuilt each tick from the sprite's current
                        // size. Shuffling and taking the last element picks one of them uniformly.
                        int spawnX = CollectionsKt.last(CollectionsKt.shuffled(candidates));

                        List<Integer> candidatesY = new ArrayList<>();
                        for (int idx = (int) owner.y - owner.sprite.getHeight() / 2;
                             idx <= owner.sprite.getHeight() / 2 + (int) owner.y;
                             ++idx) {
                            candidatesY.add(idx);
                        }
                        int spawnY = CollectionsKt.last(CollectionsKt.shuffled(candidatesY));

                        List<Integer> candidatesSpd = new ArrayList<>();
                        for (int idx = 5; idx <= 10; ++idx) {
                            candidatesSpd.add(idx);
                        }
                        // A whole-number Y speed of 5..10 with X velocity 0, so the bullet moves
                        // straight down.
                        float spawnSpeed = CollectionsKt.last(CollectionsKt.shuffled(candidatesSpd));

                        FrameSprite b = new FrameSprite(
                                spawnX, spawnY, 0f, spawnSpeed,
                                bitmaps, initialVelX, initialVelY);
                        owner.bullets.add(b);
                    }
                }

                default -> {
                    // Each stream checks running and paused on its own, so the four flags combine
                    // freely. Every position scales with GameState.width and height.
                    if (GameState.running && !GameState.paused && owner.leftSprayEnabled) {
                        // Left stream: starts at X -10 at 30% of the height, drifting right by 1
                        // and down by 4. For example, height 1920 gives Y 576.
                        FrameSprite b =
                                new FrameSprite(
                                        10f * -1f,
                                        GameState.height * 0.3f,
                                        1.0f,
                                        4.0f,
                                        bitmaps,
                                        initialVelX,
                                        initialVelY);
                        owner.bullets.add(b);
                    }
                    if (GameState.running && !GameState.paused && owner.bottomSprayEnabled) {
                        // Bottom stream: starts at 15% of the width, 10 below the bottom, moving
                        // right by 6 and up by 5. At width 1080 it starts at X 162.
                        FrameSprite b =
                                new FrameSprite(
                                        GameState.width * 0.15f,
                                        GameState.height + 10f,
                                        6.0f,
                                        -5.0f,
                                        bitmaps,
                                        initialVelX,
                                        initialVelY);
                        owner.bullets.add(b);
                    }
                    if (GameState.running && !GameState.paused && owner.rightSprayEnabled) {
                        // Right stream: starts 10 past the right edge at 90% of the height, moving
                        // up fast (-15) and left by 2.
                        FrameSprite b =
                                new FrameSprite(
                                        GameState.width + 10f,
                                        GameState.height * 0.9f,
                                        -2.0f,
                                        -15.0f,
                                        bitmaps,
                                        initialVelX,
                                        initialVelY);
                        owner.bullets.add(b);
                    }
                    if (GameState.running && !GameState.paused && owner.topSprayEnabled) {
                        // Top stream: starts at 80% of the width, 10 above the top, moving left by
                        // 3 and down by 5. At width 1080 X is 864.
                        FrameSprite b =
                                new FrameSprite(
                                        GameState.width * 0.8f,
                                        10f * -1f,
                                        -3.0f,
                                        5.0f,
                                        bitmaps,
                                        initialVelX,
                                        initialVelY);
                        owner.bullets.add(b);
                    }
                }
            }

            long elapsed = System.currentTimeMillis() - startTime;
            try {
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
