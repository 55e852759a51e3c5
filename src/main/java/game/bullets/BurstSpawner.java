package game.bullets;

import android.graphics.Bitmap;

import game.FrameSprite;
import game.GameState;

import java.util.ArrayList;
import java.util.List;

/**
 * 瞄准攻击类：从boss中心向玩家发射子弹
 */
public final class BurstSpawner implements Runnable {
    public final List<Bitmap> bitmaps;
    public final long intervalMs = 30;
    public final float initialVelX;
    public final float initialVelY;
    public final BossAttackA owner;

    public BurstSpawner(BossAttackA _owner, ArrayList<Bitmap> _bitmaps) {
        this.owner = _owner;
        this.bitmaps = _bitmaps;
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

            if (GameState.running && !GameState.paused && owner.aimsAtPlayer) {
                // The unit vector from the boss centre (owner.x, owner.y) toward the
                // player, times 8. Example: a player 300 to the right and 400 below gives (4.8,
                // 6.4).
                float dx = GameState.offsetX - owner.x;
                float dy = GameState.offsetY - owner.y;
                float magDist = (float) Math.sqrt((double) (dx * dx + dy * dy));
                float velX = (dx / magDist) * 8.0f;
                float velY = (dy / magDist) * 8.0f;

                FrameSprite sprite = new FrameSprite(
                        owner.x, owner.y, velX, velY,
                        bitmaps, initialVelX, initialVelY);
                owner.bullets.add(sprite);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            try {
                // The period is 30 ms times owner.interval, which is 300 ms at the default 10.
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
