package game.bullets;

import android.graphics.Bitmap;

import game.FrameSprite;
import game.GameState;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式生成类：BossSprite的四种攻击，瞄准、向左扫射、向右扫射、冲锋
 */
public final class PatternSpawner implements Runnable {
    public final List<Bitmap> bitmaps;
    public final long intervalMs;
    public final float initialVelX;
    public final float initialVelY;
    public final BossSprite owner;
    // 0 = aimed, 1 = leftward sweep, 2 = rightward sweep, otherwise = charge
    public final int mode;
    /**
     * Direction of the next sweep bullet in degrees, 0 pointing right and 90 straight down. The
     * leftward sweep starts at 30, the rightward one at 150.
     */
    public float angle;

    /**
     * initialVelX and initialVelY are always 0. The aimed and sweep modes pass them as the last
     * two FrameSprite arguments.
     */
    public PatternSpawner(BossSprite _owner, ArrayList<Bitmap> _bitmaps, long _intervalMs, int _mode) {
        this.mode = _mode;
        this.owner = _owner;
        this.bitmaps = _bitmaps;
        this.intervalMs = _intervalMs;
        this.initialVelX = 0f;
        this.initialVelY = 0f;
        this.angle = _mode == 2 ? 150f : 30f;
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
                    if (GameState.running && !GameState.paused && owner.isShooting) {
                        // The unit vector from the boss centre toward the player, times 10.
                        // Example: a player 300 to the right and 400 below gives (6, 8).
                        float dx = GameState.offsetX - owner.x;
                        float dy = GameState.offsetY - owner.y;
                        float magDist = (float) Math.sqrt((double) (dx * dx + dy * dy));
                        float velX = (dx / magDist) * 10.0f;
                        float velY = (dy / magDist) * 10.0f;

                        FrameSprite sprite = new FrameSprite(
                                owner.x, owner.y, velX, velY, bitmaps, initialVelX, initialVelY);
                        owner.sprites.add(sprite);
                    }
                }

                case 1, 2 -> {
                    if (GameState.running && !GameState.paused
                            && (this.mode == 1 ? owner.isLeftward : owner.isRightward)) {
                        // Each bullet leaves the boss at speed 7 along angle, which then turns 15
                        // degrees, to the left in mode 1 and to the right in mode 2. Past 150 or
                        // below 30 the sweep starts over.
                        double radians = Math.toRadians(this.angle);
                        float velX = (float) Math.cos(radians) * 7.0f;
                        float velY = (float) Math.sin(radians) * 7.0f;

                        FrameSprite sprite = new FrameSprite(
                                owner.x, owner.y, velX, velY, bitmaps, initialVelX, initialVelY);
                        owner.sprites.add(sprite);

                        this.angle += this.mode == 1 ? 15f : -15f;
                        if (this.angle > 150f) {
                            this.angle = 30f;
                        } else if (this.angle < 30f) {
                            this.angle = 150f;
                        }
                    }
                }

                default -> {
                    if (GameState.running && !GameState.paused && owner.isCharging) {
                        // The bullet starts still at the boss centre and accelerates toward where
                        // the player was, 0.25 per step along the unit vector.
                        float dx = GameState.offsetX - owner.x;
                        float dy = GameState.offsetY - owner.y;
                        float magDist = (float) Math.sqrt((double) (dx * dx + dy * dy));
                        float accelX = (dx / magDist) * 0.25f;
                        float accelY = (dy / magDist) * 0.25f;

                        FrameSprite sprite = new FrameSprite(
                                owner.x, owner.y, 0f, 0f, bitmaps, accelX, accelY);
                        owner.sprites.add(sprite);
                    }
                }
            }

            long elapsed = System.currentTimeMillis() - startTime;
            try {
                // The period is intervalMs times owner.delay, 250 ms for the aimed shots at the
                // default 10 and 175 ms at 7.
                long sleepTime = intervalMs * owner.delay;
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
