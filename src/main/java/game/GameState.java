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
    public static boolean finished;
    public static final List<Sprite> sprites;
    public static float offsetX;
    public static float offsetY;
    public static int maxLife;
    public static int life;
    public static volatile boolean paused;
    public static boolean canStartSpawner;

    /**
     * width, height and canStartSpawner keep their current values.
     */
    public static void reset() {
        running = false;
        finished = false;
        sprites.clear();
        offsetX = 0.0F;
        offsetY = 0.0F;
        maxLife = 0;
        setLife(0);
        paused = false;
    }

    public static void setLife(int value) {
        // Negative values are clamped, so -3 is stored as 0.
        if (value < 0) {
            value = 0;
        }

        life = value;
    }

    public static BitmapSpawner createSpawner(float offsetX, float velocityY, long intervalMillis, List bitmaps) {
        return new BitmapSpawner(offsetX, velocityY, intervalMillis, bitmaps);
    }

    static {
        sprites = Collections.synchronizedList(new ArrayList());
        canStartSpawner = true;
    }
}
