package com.example.dragon20230901;

import static game.FightHarness.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;

import app.support.CompatUtils;

import game.BossGameView;
import game.BossLevel;
import game.BossLevelView;
import game.GameState;
import game.GameSurfaceView;
import game.bullets.BossAttackA;
import game.bullets.BossAttackB;
import game.bullets.BossSprite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Each fight played as a user would, on a 1080x1920 screen: the boss attacks as its health band
 * says, the drag moves the player, hits cost health and life, the icon pauses, a win or a loss
 * closes on the next touch and ends the boss's spawners, and a second fight starts fresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GameActivityTest {
    @After
    public void tearDown() {
        GameState.reset();
        CompatUtils.canStartGame = true;
    }

    @Test
    public void fightOneAgainstTheThunderHeart() throws Exception {
        GameSurfaceView view = play(GameActivity.class, BossLevelView.class);
        BossSprite boss = ((BossLevelView) view).getBossSprite();
        assertTrue(boss.isShooting && !boss.isLeftward && !boss.isRightward && !boss.isCharging);
        assertEquals(10, boss.delay);
    }

    @Test
    public void fightTwoAgainstTheFrostGhost() throws Exception {
        GameSurfaceView view = play(GameActivity2.class, BossLevel.class);
        BossAttackB boss = ((BossLevel) view).getBoss();
        assertTrue(boss.aimsAtPlayer && !boss.sprayEnabled && !boss.rainEnabled && !boss.sweepEnabled);
    }

    @Test
    public void fightThreeAgainstTheFireGod() throws Exception {
        GameSurfaceView view = play(GameActivity3.class, BossGameView.class);
        BossAttackA boss = ((BossGameView) view).getBoss();
        assertTrue(boss.aimsAtPlayer && boss.verticalEnabled && !boss.sectorEnabled && !boss.horizontalEnabled);
    }

    /**
     * Plays a fight to a win, closes it, and plays a second one to a loss; returns the second
     * fight's view after its first frame, for the boss's top-band patterns.
     */
    private GameSurfaceView play(Class<? extends Activity> type, Class<?> viewType) throws Exception {
        CompatUtils.canStartGame = false;
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        GameSurfaceView view = viewOf(controller.get());
        assertTrue(viewType.isInstance(view));
        assertEquals(1080, GameState.width);
        assertEquals(1920, GameState.height);

        // The boss's bullets and the player's shots appear while the game runs.
        frame(view);
        runUntilFilled(bullets(view));
        runUntilFilled(GameState.sprites);
        assertFalse(bullets(view).isEmpty());
        assertFalse(GameState.sprites.isEmpty());
        bullets(view).clear();
        GameState.sprites.clear();

        // A drag to the right moves the player, and the next frame follows it.
        touch(view, MotionEvent.ACTION_DOWN, 0, 540, 1500);
        touch(view, MotionEvent.ACTION_MOVE, 20, 700, 1500);
        assertTrue(view.getMainX() > 540);
        frame(view);
        assertEquals(view.getMainX(), GameState.offsetX, 0f);

        GameState.sprites.add(bullet(BOSS_X, BOSS_Y));
        bullets(view).add(bullet(GameState.offsetX, GameState.offsetY));
        frame(view);
        assertEquals(maxHealth(view) - 50, health(view));
        assertEquals(290, GameState.life);

        view.onPress(ICON_X, ICON_Y);
        assertTrue(GameState.paused);
        view.onPress(ICON_X, ICON_Y);
        assertFalse(GameState.paused);

        // The last shot wins; the next touch closes the fight.
        setHealth(view, 50.0 / maxHealth(view));
        GameState.sprites.add(bullet(BOSS_X, BOSS_Y));
        frame(view);
        assertTrue(GameState.finished);
        view.onPress(540, 1000);
        assertTrue(controller.get().isFinishing());

        controller.pause().stop().destroy();
        assertEquals(0, spawnersLeft(view));
        assertFalse(GameState.finished);
        assertTrue(GameState.sprites.isEmpty());
        assertTrue(CompatUtils.canStartGame);

        // The second fight starts fresh and is lost on the last hit.
        controller = Robolectric.buildActivity(type).setup();
        view = viewOf(controller.get());
        assertEquals(maxHealth(view), health(view));
        assertEquals(300, GameState.life);
        GameState.life = 10;
        bullets(view).add(bullet(GameState.offsetX, GameState.offsetY));
        frame(view);
        assertTrue(GameState.finished);
        assertFalse(GameState.running);
        view.onPress(540, 1000);
        assertTrue(controller.get().isFinishing());
        return view;
    }
}
