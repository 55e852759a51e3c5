/*
 * Process-wide static state shared by the view, its render thread and the spawner threads: screen
 * size, the run and pause flags, the sprite list and the spawn offset. reset returns the play
 * fields to their starting values.
 */
package game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GameState {
    public static int width;
    public static int height;
    public static volatile boolean running;
    public static boolean started;
    public static final List<Sprite> sprites;
    public static float offsetX;
    public static float offsetY;
    public static int spawnCount;
    public static int spriteIndex;
    public static volatile boolean paused;
    public static boolean enabled;

    /**
     * width, height and enabled keep their current values.
     */
    public static void reset() {
        running = false;
        started = false;
        sprites.clear();
        offsetX = 0.0F;
        offsetY = 0.0F;
        spawnCount = 0;
        setSpriteIndex(0);
        paused = false;
    }

    public static void setSpriteIndex(int index) {
        // Negative values are clamped, so -3 is stored as 0.
        if (index < 0) {
            index = 0;
        }

        spriteIndex = index;
    }

    public static BitmapSpawner createSpawner(float offsetX, float velocityY, long intervalMillis, List bitmaps) {
        return new BitmapSpawner(offsetX, velocityY, intervalMillis, bitmaps);
    }

    static {
        sprites = Collections.synchronizedList(new ArrayList());
        enabled = true;
    }
}
