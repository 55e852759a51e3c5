package game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import game.bullets.BossSprite;

import java.util.Collections;
import java.util.List;

/**
 * What the fight tests share: frames drawn as the render loop draws them, touches, bullets, and
 * the boss of each view read through the fields the three boss classes have in common.
 */
public final class FightHarness {
    public static final float BOSS_X = 540f, BOSS_Y = 256f;
    /** Centre of the pause icon: 32 px art drawn at double size, 30 px from the top-right edges. */
    public static final float ICON_X = 1080 - 30 - 32, ICON_Y = 30 + 32;

    private static Canvas canvas;

    public static GameSurfaceView viewOf(Activity activity) {
        return (GameSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** One pass of GameSurfaceView.run: draw, then update. */
    public static void frame(GameSurfaceView view) {
        if (canvas == null) {
            canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        }
        view.drawFrame(canvas);
        view.updateFrame();
    }

    public static void touch(GameSurfaceView view, int action, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    /** A still bullet with one 20 px frame: its hit radius is 20 / 2.2. */
    public static FrameSprite bullet(float x, float y) {
        List<Bitmap> frames = Collections.singletonList(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        return new FrameSprite(x, y, 0f, 0f, frames, 0f, 0f);
    }

    public static Object boss(GameSurfaceView view) {
        if (view instanceof BossLevelView) return ((BossLevelView) view).getBossSprite();
        return view instanceof BossLevel ? ((BossLevel) view).getBoss() : ((BossGameView) view).getBoss();
    }

    @SuppressWarnings("unchecked")
    public static List<FrameSprite> bullets(GameSurfaceView view) {
        return (List<FrameSprite>) field(boss(view), boss(view) instanceof BossSprite ? "sprites" : "bullets");
    }

    public static int health(GameSurfaceView view) {
        return (Integer) field(boss(view), "health");
    }

    public static int maxHealth(GameSurfaceView view) {
        return (Integer) field(boss(view), "maxHealth");
    }

    public static void setHealth(GameSurfaceView view, double ratio) {
        try {
            boss(view).getClass().getField("health").setInt(boss(view), (int) Math.round(maxHealth(view) * ratio));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the spawner threads run until the list fills, at most 5 s. */
    public static void runUntilFilled(List<?> list) throws InterruptedException {
        GameState.running = true;
        for (int i = 0; i < 250 && list.isEmpty(); i++) {
            Thread.sleep(20);
        }
        GameState.running = false;
        // Lets a spawner that saw the flag still set finish its add.
        Thread.sleep(50);
    }

    /** Waits up to 1 s for the boss's spawner threads to end, and returns how many still run. */
    public static int spawnersLeft(GameSurfaceView view) throws InterruptedException {
        ThreadGroup spawners = (ThreadGroup) field(boss(view), "spawners");
        for (int i = 0; i < 50 && spawners.activeCount() > 0; i++) {
            Thread.sleep(20);
        }
        return spawners.activeCount();
    }

    private static Object field(Object owner, String name) {
        try {
            return owner.getClass().getField(name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
