/*
 * Builds each of the three boss views on a bare activity and steps them one frame at a time
 * through FightHarness. The tests set boss health and cycle counters directly and read the attack
 * flags back as compact strings. setUp fixes the screen at 1080 by 1920 before any view is built,
 * and tearDown resets the shared static GameState. Tests that loop over the fights also reset it
 * between views. Later tests launch the full game activities and count render-loop threads by
 * their stack frames.
 */
package game;

import static game.FightHarness.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;

import com.example.dragon20230901.GameActivity;
import com.example.dragon20230901.GameActivity2;
import com.example.dragon20230901.GameActivity3;

import game.bullets.BossAttackA;
import game.bullets.BossAttackB;
import game.bullets.BossSprite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The rules the three fights rest on: health bands, hits, pause, the clamp of the drag and the end
 * states. GameState is static and the spawner threads of these views, which no window holds, never
 * end, so running stays false here and GameState is reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class FightRulesTest {
    @Before
    public void setUp() {
        // The clamp and hit figures assume this size, and FightHarness draws into a bitmap of the
        // same size.
        GameState.width = 1080;
        GameState.height = 1920;
    }

    @After
    public void tearDown() {
        GameState.reset();
    }

    /** The three fights' views, each on an activity of its own and built when it is reached. */
    private static GameSurfaceView view(int fight) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 0 picks BossLevelView, 1 picks BossLevel, and any other value picks BossGameView.
        return fight == 0 ? new BossLevelView(activity) : fight == 1 ? new BossLevel(activity) : new BossGameView(activity);
    }

    /** Sets the health ratio and the cycle counter, draws a frame and returns the boss's patterns. */
    private static String band(BossLevelView view, double ratio, int timer) {
        // Letters S, L, R and C mean shooting, leftward, rightward and charging, with "-" for each
        // one off, followed by the delay; for example, S---10 is shooting only with delay 10.
        BossSprite boss = view.getBossSprite();
        setHealth(view, ratio);
        // Set after the health so the frame's update sees both; the update advances the counter
        // before it checks it.
        boss.timer = timer;
        frame(view);
        return (boss.isShooting ? "S" : "-") + (boss.isLeftward ? "L" : "-") + (boss.isRightward ? "R" : "-")
                + (boss.isCharging ? "C" : "-") + boss.delay;
    }

    private static String band(BossLevel view, double ratio, int phase) {
        // Letters A, S, R and W mean aim, spray, rain and sweep; after a space, l, r, t and b are
        // the side sprays, then the interval.
        BossAttackB boss = view.getBoss();
        setHealth(view, ratio);
        boss.phase = phase;
        frame(view);
        return (boss.aimsAtPlayer ? "A" : "-") + (boss.sprayEnabled ? "S" : "-") + (boss.rainEnabled ? "R" : "-")
                + (boss.sweepEnabled ? "W" : "-") + " " + (boss.leftSprayEnabled ? "l" : "-")
                + (boss.rightSprayEnabled ? "r" : "-") + (boss.topSprayEnabled ? "t" : "-")
                + (boss.bottomSprayEnabled ? "b" : "-") + boss.interval;
    }

    private static String band(BossGameView view, double ratio, int phase) {
        // Letters A, V, S, H and R mean aim, vertical, sector, horizontal and random, followed by
        // the interval.
        BossAttackA boss = view.getBoss();
        setHealth(view, ratio);
        boss.phase = phase;
        frame(view);
        return (boss.aimsAtPlayer ? "A" : "-") + (boss.verticalEnabled ? "V" : "-") + (boss.sectorEnabled ? "S" : "-")
                + (boss.horizontalEnabled ? "H" : "-") + (boss.randomEnabled ? "R" : "-") + boss.interval;
    }

    @Test
    public void thunderHeartCyclesItsPatternsFasterAsHealthFalls() {
        BossLevelView view = (BossLevelView) view(0);
        // The counter is advanced before the checks, so 399 is the last frame of the first stage.
        assertEquals("S---10", band(view, 0.8, 398));
        assertEquals("-L--10", band(view, 0.8, 399));
        assertEquals("--R-10", band(view, 0.8, 800));
        assertEquals("---C10", band(view, 0.8, 1200));
        assertEquals("---C10", band(view, 0.8, 1399));
        // At 0.8 health, stages change every 400 frames and charging lasts from 1200 to 1400;
        // reaching 1400 wraps the counter to 0, which is what this reads.
        assertEquals(0, view.getBossSprite().timer);
        // Below 0.8 health shooting stays on while the other patterns rotate; the delay is 9 at
        // 0.6 and 0.4, and 7 at 0.2 and 0.1.
        assertEquals("SL--9", band(view, 0.6, 0));
        assertEquals("S-R-9", band(view, 0.6, 600));
        assertEquals("S--C9", band(view, 0.6, 1200));
        assertEquals("SLR-9", band(view, 0.4, 0));
        assertEquals("S-RC9", band(view, 0.4, 600));
        assertEquals("SLR-7", band(view, 0.2, 0));
        assertEquals("S-R-7", band(view, 0.2, 300));
        assertEquals("SLR-7", band(view, 0.1, 0));
        assertEquals("SLRC7", band(view, 0.1, 180));
    }

    @Test
    public void frostGhostAddsASideSprayPerBandAndKeepsThem() {
        BossLevel view = (BossLevel) view(1);
        assertEquals("A--- ----10", band(view, 0.8, 0));
        assertEquals("-S-- ----10", band(view, 0.8, 399));
        assertEquals("--R- ----10", band(view, 0.8, 800));
        assertEquals("---W ----10", band(view, 0.8, 1200));
        band(view, 0.8, 1600);
        // A phase of 1600 ends this boss's cycle and sets it back to 0.
        assertEquals(0, view.getBoss().phase);
        // Side sprays add up: l from 0.6, r from 0.4, t from 0.2 and b at 0.1, while the interval
        // goes 10, 9, 9, 8, 7.
        assertEquals("AS-- l---9", band(view, 0.6, 0));
        assertEquals("A-R- l---9", band(view, 0.6, 200));
        assertEquals("A--W l---9", band(view, 0.6, 800));
        assertEquals("ASR- lr--9", band(view, 0.4, 0));
        assertEquals("A-RW lr--9", band(view, 0.4, 600));
        assertEquals("ASR- lrt-8", band(view, 0.2, 0));
        assertEquals("ASRW lrtb7", band(view, 0.1, 0));
    }

    @Test
    public void fireGodEndsInARandomBurst() {
        BossGameView view = (BossGameView) view(2);
        assertEquals("AV---10", band(view, 0.8, 0));
        assertEquals("-VS--10", band(view, 0.8, 399));
        assertEquals("--SH-10", band(view, 0.8, 800));
        band(view, 0.8, 1200);
        // This boss's cycle wraps at 1200, one stage earlier than the frost ghost's.
        assertEquals(0, view.getBoss().phase);
        assertEquals("A--H-9", band(view, 0.6, 0));
        assertEquals("-V-H-9", band(view, 0.6, 200));
        assertEquals("--SH-9", band(view, 0.6, 400));
        assertEquals("A-SHR8", band(view, 0.4, 0));
        // At 0.1 health only the random burst fires, at interval 3; phase 500 wraps to 0 and
        // randomCount then reads 17.
        assertEquals("----R3", band(view, 0.1, 500));
        assertEquals(0, view.getBoss().phase);
        assertEquals(17, view.getBoss().randomCount);
    }

    @Test
    public void hitsNeedContact() {
        for (int fight = 0; fight < 3; fight++) {
            GameSurfaceView view = view(fight);
            int health = health(view);
            // Player shots hit within 100 px of the boss centre; bullets within their width / 2.2
            // of the player, here 9.09 px.
            GameState.sprites.add(bullet(BOSS_X, BOSS_Y + 99));
            GameState.sprites.add(bullet(BOSS_X, BOSS_Y + 101));
            // At 9 px (under 9.09) the bullet hits, and at 10 px it misses; the bullet at x -101
            // is removed without a hit, so only the 10 px one remains and life reads 290.
            bullets(view).add(bullet(GameState.offsetX + 9, GameState.offsetY));
            bullets(view).add(bullet(GameState.offsetX + 10, GameState.offsetY));
            bullets(view).add(bullet(-101, GameState.offsetY));
            frame(view);
            assertEquals(health - 50, health(view));
            assertEquals(290, GameState.life);
            assertEquals(1, GameState.sprites.size());
            assertEquals(BOSS_Y + 101, GameState.sprites.get(0).y, 0f);
            assertEquals(1, bullets(view).size());
            assertEquals(GameState.offsetX + 10, bullets(view).get(0).x, 0f);
            // Reset between fights so that each view starts from fresh static state.
            GameState.reset();
        }
    }

    @Test
    public void theIconPausesAndResumesAndPauseHoldsTheDrag() {
        for (int fight = 0; fight < 3; fight++) {
            GameSurfaceView view = view(fight);
            // A press away from the icon does not pause.
            view.onPress(540, 1000);
            assertFalse(GameState.paused);
            // Presses 31 px right of or above the icon centre still toggle the pause, so the
            // icon's hit area reaches at least that far.
            view.onPress(ICON_X + 31, ICON_Y);
            assertTrue(GameState.paused);
            // While paused, a drag from x 540 to 700 leaves the player at 540.
            touch(view, MotionEvent.ACTION_DOWN, 0, 540, 1000);
            touch(view, MotionEvent.ACTION_MOVE, 20, 700, 1000);
            assertEquals(540f, view.getMainX(), 0f);
            view.onPress(ICON_X, ICON_Y - 31);
            assertFalse(GameState.paused);
        }
    }

    @Test
    public void theDragIsClampedInsideTheScreen() {
        GameSurfaceView view = view(2);
        touch(view, MotionEvent.ACTION_DOWN, 0, 540, 1000);
        touch(view, MotionEvent.ACTION_MOVE, 10, 2000, 1900);
        // A drag past the bottom-right stops at 99% of each side, 1069.2 by 1900.8; a drag far to
        // the negative side stops at 1%, 10.8 by 19.2.
        assertEquals(1080 * 0.99f, view.getMainX(), 0.01f);
        assertEquals(1920 * 0.99f, view.getMainY(), 0.01f);
        touch(view, MotionEvent.ACTION_DOWN, 100, 540, 1000);
        touch(view, MotionEvent.ACTION_MOVE, 110, -2000, -2000);
        assertEquals(1080 * 0.01f, view.getMainX(), 0.01f);
        assertEquals(1920 * 0.01f, view.getMainY(), 0.01f);
    }

    @Test
    public void aWinStopsTheGameAndTheNextPressCloses() {
        for (int fight = 0; fight < 3; fight++) {
            GameSurfaceView view = view(fight);
            Activity activity = (Activity) view.getContext();
            // Starts out running and paused, to show that a win clears both flags.
            GameState.running = true;
            GameState.paused = true;
            // 30 health left: the 50 of the hit is clamped to 0, which the win compares.
            setHealth(view, 30.0 / maxHealth(view));
            GameState.sprites.add(bullet(BOSS_X, BOSS_Y));
            frame(view);
            assertEquals(0, health(view));
            assertTrue(GameState.finished && !GameState.running && !GameState.paused);
            // After a win, any press finishes the activity.
            view.onPress(540, 1000);
            assertTrue(activity.isFinishing());
            GameState.reset();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void twoHitsInOneFrameAtTheLastLifeStillLose() {
        // The qualifiers give 360 by 640 dp at xxhdpi, that is 1080 by 1920 px, for each launched
        // activity.
        for (Class<? extends Activity> type : List.of(GameActivity.class, GameActivity2.class, GameActivity3.class)) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            GameSurfaceView view = viewOf(activity);
            GameState.running = true;
            // With 10 life, two bullets sit on the player and one sits 500 px above and misses;
            // both hits in one frame must leave life at 0 and still end the game as a loss.
            GameState.life = 10;
            bullets(view).addAll(List.of(bullet(GameState.offsetX, GameState.offsetY),
                    bullet(GameState.offsetX, GameState.offsetY - 500), bullet(GameState.offsetX, GameState.offsetY)));
            frame(view);
            assertEquals(0, GameState.life);
            assertTrue(GameState.finished && !GameState.running);
            // After the loss, a touch finishes the activity.
            touch(view, MotionEvent.ACTION_DOWN, 0, 540, 1000);
            assertTrue(activity.isFinishing());
            GameState.reset();
        }
    }

    @Test
    public void aSurfaceDestroyedAndCreatedAtOnceKeepsOneRenderLoop() throws InterruptedException {
        GameSurfaceView view = view(0);
        // Destroying and recreating at once must leave a single render thread; the 50 ms sleep
        // lets the new thread start.
        view.surfaceCreated(view.holder);
        view.surfaceDestroyed(view.holder);
        view.surfaceCreated(view.holder);
        Thread.sleep(50);
        assertEquals(1, renderLoops());
        // Counted right after destroy returns, so surfaceDestroyed is expected to wait for the
        // loop to end.
        view.surfaceDestroyed(view.holder);
        assertEquals(0, renderLoops());
    }

    /**
     * Counts live threads whose stacks show GameSurfaceView.run, which finds render loops without
     * a reference to their threads.
     */
    private static long renderLoops() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(frame ->
                frame.getClassName().equals(GameSurfaceView.class.getName()) && frame.getMethodName().equals("run"))).count();
    }
}
