/*
 * Spawner thread for BossAttackA. While sectorEnabled is set and the game runs unpaused, it adds
 * one bullet per tick at a random point on a circle of radius 600 around (GameState.offsetX,
 * GameState.offsetY), the same point AimedSweepAttack aims at. The bullet gets zero in its own
 * velocity arguments and, in the last two FrameSprite arguments, a value pointing back toward the
 * circle's centre. The beat is 300 ms times owner.interval, which is 3000 ms at the starting
 * interval 10.
 */
package game.bullets;

import android.graphics.Bitmap;

import game.FrameSprite;
import game.GameState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 辐射攻击类：在半径为600的圆周上生成子弹
 */
public final class RadialSpawner implements Runnable {
    public final List<Bitmap> bitmaps;
    public final long intervalMs = 300;
    public final BossAttackA owner;


    public RadialSpawner(BossAttackA _owner, ArrayList<Bitmap> _bitmaps) {
        this.owner = _owner;
        this.bitmaps = _bitmaps;
    }

    /**
     * 按间隔循环生成子弹
     */
    @Override
    public void run() {
        while (true) {
            long startTime = System.currentTimeMillis();

            if (GameState.running && !GameState.paused && owner.sectorEnabled) {
                List<Integer> candidates = new ArrayList<>();
                for (int idx = 0; idx <= 600; ++idx) {
                    candidates.add(idx);
                }
                int spawnX = CollectionsKt.last(CollectionsKt.shuffled(candidates));
                // Picks |x| from 0..600 and solves x² + y² = 600² for y ≥ 0. For example, x 360
                // gives y 480.
                float spawnY = (float) Math.sqrt(360000.0 - (double) (spawnX * spawnX));
                List<Integer> quadrants = new ArrayList<>();
                for (int idx = 0; idx <= 3; ++idx) {
                    quadrants.add(idx);
                }
                int quadrantIdx = CollectionsKt.last(CollectionsKt.shuffled(quadrants));

                // The sign flips move the point into one of four quadrants, and cases 1 and 2
                // leave X unchanged. A point on an axis can come from two different cases.
                switch (quadrantIdx) {
                    case 0:
                        spawnX *= -1;
                        spawnY *= -1;
                        break;
                    case 1:
                        spawnX *= 1;
                        spawnY *= -1;
                        break;
                    case 2:
                        spawnX *= 1;
                        spawnY *= 1;
                        break;
                    case 3:
                        spawnX *= -1;
                        spawnY *= 1;
                        break;
                }

                // The negated offset over 6000 always points at the centre and grows with the
                // offset. The point (360, 480) gives (-0.06, -0.08), and (-360, -480) gives (0.06,
                // 0.08).
                float velX = spawnX / -6000f;
                float velY = spawnY / -6000f;

                FrameSprite sprite = new FrameSprite(
                        GameState.offsetX + spawnX, spawnY + GameState.offsetY, 0f, 0f,
                        bitmaps, velX, velY);
                owner.bullets.add(sprite);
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
