/*
 * Spawner thread for BossAttackA. While randomEnabled is set and the game runs unpaused, it adds
 * owner.randomCount bullets per tick near a fixed point below the boss centre. Each bullet gets
 * its own random X offset, velocity and sideways value, so a tick's bullets spread out from nearly
 * the same spot. The beat is intervalFactor times owner.interval, which is 1000 ms at the starting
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
 * 随机生成类：定时器，定义了怪物的的攻击逻辑
 */
public final class RandomSpawner implements Runnable {
    public final List<Bitmap> bitmaps;
    public final long intervalFactor = 100;
    public final float initialVelocity;
    public final BossAttackA owner;

    public RandomSpawner(BossAttackA _owner, ArrayList<Bitmap> _bitmaps) {
        this.owner = _owner;
        this.bitmaps = _bitmaps;
        this.initialVelocity = 0f;
    }

    /**
     * 按间隔循环生成子弹
     */
    @Override
    public void run() {
        while (true) {
            long startTime = System.currentTimeMillis();

            if (GameState.running && !GameState.paused && owner.randomEnabled) {
                // Read once per tick, so a change to randomCount takes effect on the next tick;
                // zero or a negative count adds nothing.
                int count = owner.randomCount;
                for (int idx = 1; idx <= count; ++idx) {
                    List<Integer> offsetCandidates = new ArrayList<>();
                    for (int i = -10; i <= 10; i++) offsetCandidates.add(i);
                    final int offset = CollectionsKt.last(CollectionsKt.shuffled(offsetCandidates));

                    List<Integer> velocityXCandidates = new ArrayList<>();
                    for (int i = -100; i <= 100; i++) velocityXCandidates.add(i);
                    final int rawVelocityX = CollectionsKt.last(CollectionsKt.shuffled(velocityXCandidates));
                    // Integers -100..100 over 500 give an X velocity of -0.2..0.2 in steps of
                    // 0.002. For example, 50 gives 0.1.
                    float velocityX = rawVelocityX / 500f;

                    List<Integer> velocityYCandidates = new ArrayList<>();
                    for (int i = 10; i <= 20; i++) velocityYCandidates.add(i);
                    final int rawVelocityY = CollectionsKt.last(CollectionsKt.shuffled(velocityYCandidates));
                    // Integers 10..20 over 5 give 2..4, which is always positive. For example, 15
                    // gives 3.0.
                    float velocityY = rawVelocityY / 5f;

                    List<Integer> accelXCandidates = new ArrayList<>();
                    for (int i = -10; i <= 10; i++) accelXCandidates.add(i);
                    final int rawAccelX = CollectionsKt.last(CollectionsKt.shuffled(accelXCandidates));
                    // Integers -10..10 over 1000 give -0.01..0.01; for example, -5 gives -0.005.
                    // This value goes in the sixth FrameSprite argument, with initialVelocity (0)
                    // in the seventh.
                    float accelX = rawAccelX / 1000f;

                    // owner.x and owner.y serve as an anchor point here. X is 490 plus
                    // -10..10, i.e. 480..500, and Y is 256 + 100 = 356.
                    float startX = owner.x - 50f;
                    float posX = startX + offset;
                    float startY = 100f;
                    float posY = owner.y + startY;

                    FrameSprite fs = new FrameSprite(posX, posY, velocityX, velocityY, bitmaps, accelX, initialVelocity);
                    owner.bullets.add(fs);
                }
            }

            long elapsed = System.currentTimeMillis() - startTime;
            try {
                long sleepTime = intervalFactor * owner.interval;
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
