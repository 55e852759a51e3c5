/*
 * An endless background loop that adds a new FrameSprite to GameState.sprites every intervalMillis
 * while the game is running and not paused. Sprites appear at the GameState offset plus this
 * spawner's offsetX, move with a fixed vertical velocity and all share one bitmap list.
 */
package game;

import java.util.List;

public final class BitmapSpawner implements Runnable {
    public final float offsetX;
    public final float offsetY;
    public final float velocityX;
    public final float velocityY;
    public final List bitmaps;
    public final float accelX;
    public final float accelY;
    public final long intervalMillis;

    /**
     * Only the horizontal offset and vertical velocity vary; the vertical offset, horizontal
     * velocity and both accelerations are fixed at zero.
     */
    public BitmapSpawner(float offsetX, float velocityY, long intervalMillis, List bitmaps) {
        this.offsetX = offsetX;
        this.offsetY = 0.0F;
        this.velocityX = 0.0F;
        this.velocityY = velocityY;
        this.bitmaps = bitmaps;
        this.accelX = 0.0F;
        this.accelY = 0.0F;
        this.intervalMillis = intervalMillis;
    }

    public final void run() {
        // The loop never exits; while the game is stopped or paused it only skips adding.
        while(true) {
            long startTime = System.currentTimeMillis();
            if (GameState.running && !GameState.paused) {
                GameState.sprites.add(new FrameSprite(GameState.offsetX + this.offsetX, GameState.offsetY + this.offsetY, this.velocityX, this.velocityY, this.bitmaps, this.accelX, this.accelY));
            }

            long elapsed = System.currentTimeMillis() - startTime;
            // For example, with an interval of 500 where adding took 3 ms, the thread sleeps 497
            // ms.
            if (elapsed < this.intervalMillis) {
                try {
                    Thread.sleep(this.intervalMillis - elapsed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
