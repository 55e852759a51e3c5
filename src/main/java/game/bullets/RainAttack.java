/*
 * Spawner thread for BossAttackB. While rainEnabled is set and the game runs unpaused, it adds two
 * bullets per tick, one entering from each side. The left one starts at X -10 moving right and the
 * right one at GameState.width + 10 moving left. Both take a random Y in -10..400, an X speed of
 * 2..15 and a Y velocity of 5..15, with initialVelocity (0) and then 0.07 as the last two
 * FrameSprite arguments. Each bullet gets a one-element list holding a bitmap drawn at random from
 * bitmaps. The beat is 30 ms times owner.interval, which is 300 ms at the starting interval 10.
 */
package game.bullets;

import android.graphics.Bitmap;

import game.FrameSprite;
import game.GameState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RainAttack implements Runnable {
    public final List<Bitmap> bitmaps;
    public final long intervalMs = 30;
    public final float initialVelocity;
    public final BossAttackB owner;

    public RainAttack(BossAttackB _owner, ArrayList<Bitmap> _bitmaps) {
        this.owner = _owner;
        this.bitmaps = _bitmaps;
        this.initialVelocity = 0f;
    }

    @Override
    public void run() {
        while (true) {
            long startTime = System.currentTimeMillis();

            if (GameState.running && !GameState.paused && owner.rainEnabled) {
                // One random frame per bullet, wrapped with listOf, so each sprite holds a single
                // bitmap rather than the whole set. The two sides draw independently and may get
                // the same one.
                List<Bitmap> leftMiddle = CollectionsKt.listOf(CollectionsKt.last(CollectionsKt.shuffled(bitmaps)));
                List<Integer> lmCandidates = new ArrayList<>();
                for (int idx = -10; idx <= 400; ++idx) {
                    lmCandidates.add(idx);
                }
                // Y spans -10..400, the upper part of the screen, where -10 is just above the top
                // edge.
                int spawnY = CollectionsKt.last(CollectionsKt.shuffled(lmCandidates));

                List<Integer> lmCandidatesSpd = new ArrayList<>();
                for (int idx = 2; idx <= 15; ++idx) {
                    lmCandidatesSpd.add(idx);
                }
                // Integers 2..15 become the X velocity. The right side negates the same range to
                // -15..-2.
                float velX = CollectionsKt.last(CollectionsKt.shuffled(lmCandidatesSpd));

                List<Integer> lmCandidatesY = new ArrayList<>();
                for (int idx = 5; idx <= 15; ++idx) {
                    lmCandidatesY.add(idx);
                }
                float velY = CollectionsKt.last(CollectionsKt.shuffled(lmCandidatesY));
                // The same value is given to both bullets, in the slot after initialVelocity.
                float accel = 0.07f;

                FrameSprite lmSprite = new FrameSprite(
                        10f * -1f,  // 初始X坐标（屏幕左侧外）
                        spawnY,
                        velX,
                        velY,
                        leftMiddle,
                        initialVelocity,
                        accel);
                owner.bullets.add(lmSprite);

                // 打乱后取最后一张图
                // Nothing here catches an exception thrown on an empty list. Only
                // InterruptedException around the sleep is caught, so it leaves run() and this
                // thread stops.
                List<Bitmap> rightLast = CollectionsKt.listOf(CollectionsKt.last(CollectionsKt.shuffled(bitmaps)));
                // Mirrors the left start at 10 beyond the right edge; for example, width 1080
                // gives 1090.
                float rlStartX = GameState.width + 10f;  // 初始X坐标（屏幕右侧外）

                List<Integer> rlCandidates = new ArrayList<>();
                for (int idx = -10; idx <= 400; ++idx) {
                    rlCandidates.add(idx);
                }
                float rlSpawnY = CollectionsKt.last(CollectionsKt.shuffled(rlCandidates));

                List<Integer> rlCandidatesSpd = new ArrayList<>();
                for (int idx = 2; idx <= 15; ++idx) {
                    rlCandidatesSpd.add(idx);
                }
                float rlVelX = CollectionsKt.last(CollectionsKt.shuffled(rlCandidatesSpd)) * -1f;

                List<Integer> rlCandidatesY = new ArrayList<>();
                for (int idx = 5; idx <= 15; ++idx) {
                    rlCandidatesY.add(idx);
                }
                float rlVelY = CollectionsKt.last(CollectionsKt.shuffled(rlCandidatesY));

                FrameSprite rlSprite = new FrameSprite(
                        rlStartX,
                        rlSpawnY,
                        rlVelX,
                        rlVelY,
                        rightLast,
                        initialVelocity,
                        accel
                );
                owner.bullets.add(rlSprite);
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
