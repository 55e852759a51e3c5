/*
 * Runs as one spawner thread of a BossAttackB fight, adding FrameSprite bullets to the owner's
 * shared bullets list on a fixed beat. Mode 0 fires one bullet from the boss centre toward
 * (GameState.offsetX, GameState.offsetY) while owner.aimsAtPlayer is set. Any other mode drops one
 * bullet from owner.positionX while owner.sweepEnabled is set, then moves that X for the next
 * tick. Nothing spawns while GameState.running is false or GameState.paused is true, but the loop
 * keeps ticking. Each tick waits intervalMs times owner.interval, less the time the spawn took,
 * and an interrupt during that wait ends the thread.
 */
package game.bullets;

import android.graphics.Bitmap;

import game.FrameSprite;
import game.GameState;

import java.util.ArrayList;
import java.util.List;

public final class AimedSweepAttack implements Runnable {
    public final List<Bitmap> bitmaps;
    /**
     * Base delay only. The real period is this times owner.interval, so a base of 165 with
     * interval 10 waits 1650 ms per tick.
     */
    public final long intervalMs;
    /**
     * Both stay 0 and are passed as the last two FrameSprite arguments of every bullet made here.
     */
    public final float initialVelX;
    public final float initialVelY;
    public final BossAttackB owner;
    // 0 = aimed, otherwise = sweep
    public final int mode;

    public AimedSweepAttack(BossAttackB _owner, ArrayList<Bitmap> _bitmaps, long _intervalMs, int _mode) {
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
                    if (GameState.running && !GameState.paused && owner.aimsAtPlayer) {
                        float targetX = GameState.offsetX;
                        float targetY = GameState.offsetY;
                        float dx = owner.x - targetX;
                        float dy = owner.y - targetY;
                        float magDist = (float) Math.sqrt((double) (dx * dx + dy * dy));
                        // This is the unit vector from (owner.x, owner.y) toward the
                        // target, times 8. Example: a target 300 to the right and 400 below gives
                        // distance 500 and (4.8, 6.4).
                        float velX = ((GameState.offsetX - owner.x) / magDist) * 8.0f;
                        float velY = ((GameState.offsetY - owner.y) / magDist) * 8.0f;

                        FrameSprite sprite = new FrameSprite(
                                owner.x, owner.y, velX, velY,
                                bitmaps, initialVelX, initialVelY);
                        owner.bullets.add(sprite);
                    }
                }

                default -> {
                    if (GameState.running && !GameState.paused && owner.sweepEnabled) {
                        // Starts 10 above the top edge (Y = -10) with velocity (0, 7), so the
                        // bullet enters from above. The sweep position is advanced only after this
                        // bullet is placed, so the first bullet uses the starting X.
                        FrameSprite sprite = new FrameSprite(
                                owner.positionX, 10f * -1f, 0f, 7f,
                                bitmaps, initialVelX, initialVelY);
                        owner.bullets.add(sprite);

                        // positionX steps 220 per tick, increasing while movingLeft is false and
                        // decreasing while it is true. The direction flips once X passes width +
                        // 10 or drops below -10.
                        float posX = owner.positionX + (!owner.movingLeft ? 220f : -220f);
                        owner.positionX = posX;
                        if (posX > GameState.width + 10f) {
                            owner.movingLeft = true;
                        } else if (posX < 10f * -1f) {
                            owner.movingLeft = false;
                        }
                    }
                }
            }

            // Subtracting the spawn time keeps ticks close to the set period. If a spawn takes
            // longer than the period, no sleep happens and the next tick starts at once.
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
