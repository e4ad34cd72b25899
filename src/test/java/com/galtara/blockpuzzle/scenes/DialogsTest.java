/*
 * Robolectric tests that play the game from launch through GameHarness, with a returning player's
 * preferences. They cover HUD score counting, saving and submitting a beaten best, the game-over
 * dialog's counting, sounds and buttons, the pause menu, the back key and the exit screen. Private
 * fields and methods of the board, HUD and dialogs are reached by reflection, both to read state
 * and to set up a board that can only be lost. Input is given as touches in screen pixels of the
 * 480x800 view and as key events. device.frame or runUntil lets the game advance between steps.
 */
package com.galtara.blockpuzzle.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameBoard.GameState;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.blockpuzzle.screens.GameOverDialog;
import com.galtara.blockpuzzle.screens.MainMenuScreen;
import com.galtara.blockpuzzle.screens.PauseMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

/** HUD, best score, game-over dialog, pause menu, back key and exit screen, played from the start. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
    /**
     * Set by start, so each test works on its own launched app.
     */
    GameHarness device;

    static Field field(Class<?> type, String name) throws Exception
    {
        // getDeclaredField sees only fields the type itself declares, so get works only when
        // object.getClass() declares the field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static Object get(Object object, String name)
    {
        try
        {
            return field(object.getClass(), name).get(object);
        }
        catch (Exception e)
        {
            // Reflection failures become AssertionError, so the calling test fails without
            // declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    static SharedPreferences prefs(String name)
    {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Before
    public void forgetPreviousPrefs() throws Exception
    {
        // GamePrefs caches the Preferences of the previous test's application.
        field(GamePrefs.class, "preferences").set(null, null);
    }

    /** A returning player (tutorial done) with the given best score, at the main menu of a 480x800 view. */
    void start(int best)
    {
        // commit, unlike apply, writes the values before the harness starts the app that reads
        // them.
        prefs("com.galtara.blockpuzzle").edit().putBoolean("FIRST_PLAY", true).putInt("HIGHSCORE", best).commit();
        device = new GameHarness();
        assertEquals(480, Gdx.graphics.getWidth());
        assertEquals(800, Gdx.graphics.getHeight());
        // The main menu counts as up once its play button can be found.
        assertTrue(device.runUntil(() -> device.find("play-btn") != null, 20));
    }

    GameScreen game()
    {
        return (GameScreen) device.screen();
    }

    boolean shows(Class<?> type)
    {
        return game().findActor(type) != null;
    }

    void play()
    {
        device.tap(device.find("play-btn"));
        // Play counts as started only when the menu is gone and the board is ONGOING.
        assertTrue(device.runUntil(() -> !shows(MainMenuScreen.class) && game().board.getState() == GameState.ONGOING, 3));
    }

    void tap(String drawable)
    {
        // The drawable name is the assertion message, so a missing control names itself.
        assertNotNull(drawable, device.find(drawable));
        device.tap(device.find(drawable));
    }

    /** Drags the shape of a slot (0-2) and releases it at screen pixels (x, y). */
    void drag(int slot, float x, float y)
    {
        // Slots are pressed at y 633 from x 110 in steps of 130: slot 0 at 110, slot 1 at 240,
        // slot 2 at 370.
        device.touch(MotionEvent.ACTION_DOWN, 110 + 130 * slot, 633);
        // A frame after each touch lets the game handle it before the next one arrives.
        device.frame();
        device.touch(MotionEvent.ACTION_MOVE, x, y);
        device.frame();
        device.touch(MotionEvent.ACTION_UP, x, y);
        device.frame();
    }

    /** Drops the first slot's shape in the middle of the empty board; returns the score. */
    int placeShape()
    {
        // Point (240, 436) is taken as the middle of the empty board; placing a shape must score
        // at least 10.
        drag(0, 240, 436);
        assertTrue(game().board.getScore() >= 10);
        return game().board.getScore();
    }

    /**
     * Free cells only at (r, r) and (r, r + 4): nothing but a single block fits. The first slots
     * get single blocks, the rest "oo"; the singles are placed on (0, 0), (1, 1)..., so the last
     * leaves no usable slot: score 10 per single, then the lose animation.
     */
    void loseWith(int singles) throws Exception
    {
        Object board = game().board;
        for (Object[] row : (Object[][]) get(board, "cells"))
        {
            for (Object cell : row)
            {
                int r = (Integer) get(cell, "row"), c = (Integer) get(cell, "column");
                // Type -1 goes on the cells the doc above keeps free, and 0 on all others. For r =
                // 5 the free cells are (5, 5) and (5, 1), since 9 mod 8 is 1.
                field(cell.getClass(), "type").setInt(cell, c == r || c == (r + 4) % 8 ? -1 : 0);
            }
        }
        Array<?> shapes = (Array<?>) get(board, "shapeLibrary");
        for (int i = 0; i < 3; i++)
        {
            Object slot = ((Object[]) get(board, "slots"))[i];
            // setShape is looked up by the class of the library's first shape, so each shape
            // passed must be of that class.
            Method setShape = slot.getClass().getDeclaredMethod("setShape", shapes.get(0).getClass());
            setShape.setAccessible(true);
            // Library shapes 0 and 5 are taken as the single block and "oo"; the test relies on
            // that library order.
            setShape.invoke(slot, shapes.get(i < singles ? 0 : 5));
        }
        for (int i = 0; i < singles; i++)
        {
            // Slot i is released at (65 + 50i, 611 - 50i): slot 0 at (65, 611), slot 1 at (115,
            // 561), 50 pixels right and up for each single, following the diagonal of free cells.
            drag(i, 65 + 50 * i, 611 - 50 * i);
        }
        assertEquals(GameState.LOSE_ANIMATION, game().board.getState());
        // Each single scores 10, so two singles give 20.
        assertEquals(10 * singles, game().board.getScore());
    }

    static String text(Object label)
    {
        return ((Label) label).getText().toString();
    }

    /** How often a sound was started (the sound pool's stand-in answers each play with a stream). */
    static int plays(String sound)
    {
        // Reads the private streamIds of the sound; its size counts plays since launch.
        return ((IntArray) get(Assets.getSound(sound), "streamIds")).size;
    }

    /** At least three quarters of each control, in width and in height, lie on the 480x800 screen. */
    void assertOnScreen(Actor... actors)
    {
        for (Actor actor : actors)
        {
            Vector2 centre = device.centreOf(actor);
            // Uses a quarter of the scaled size. For a 200-wide control at scale 1, the centre
            // must lie between x 50 and 430, which keeps at least 150 of its 200 pixels on screen.
            float w = actor.getWidth() * actor.getScaleX() / 4, h = actor.getHeight() * actor.getScaleY() / 4;
            assertTrue(actor + " at " + centre, centre.x >= w && centre.x <= 480 - w && centre.y >= h && centre.y <= 800 - h);
        }
    }

    void assertOnScreen(String... drawables)
    {
        for (String drawable : drawables)
        {
            assertNotNull(drawable, device.find(drawable));
            assertOnScreen(device.find(drawable));
        }
    }

    Intent startedIntent()
    {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // the next one.
        Intent intent = shadowOf(device.activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void hudCountsTheScoresAndItsPauseButtonOpensThePauseMenu()
    {
        start(40);
        play();
        Object score = get(game().hud, "scoreLabel"), best = get(game().hud, "bestScoreLabel");
        // The first play of the process resumes the board, later ones restart it and count up to the best.
        assertTrue(device.runUntil(() -> text(best).equals("40"), 3));
        int points = placeShape();
        // Right after the drop the label still shows less than the new score, because it counts
        // up.
        assertTrue(Integer.parseInt(text(score)) < points);
        assertTrue(device.runUntil(() -> text(score).equals("" + points), 3));

        tap("pause-btn");
        assertTrue(shows(PauseMenu.class));
        assertEquals(GameState.PAUSED, game().board.getState());
    }

    @Test
    public void aBeatenBestIsSavedAndSubmittedAnEqualOneIsNot() throws Exception
    {
        start(10);
        play();
        // The best was 10 and one single scores 10. Equal is not beaten, so HIGHSCORE stays 10 and
        // nothing is written under the leaderboard id.
        loseWith(1);
        SharedPreferences leaderboard = prefs("GAMESERVICE_SHARED_PREFS");
        assertEquals(10, prefs("com.galtara.blockpuzzle").getInt("HIGHSCORE", 0));
        assertFalse(leaderboard.contains("YOUR_LEADERBOARD_ID"));

        assertTrue(device.runUntil(() -> device.find("lose/replay-btn") != null, 5));
        tap("lose/replay-btn");
        // An unchanged best stays as shown.
        assertEquals("10", text(get(game().hud, "bestScoreLabel")));
        assertTrue(device.runUntil(() -> game().board.getScore() == 0 && game().board.getState() == GameState.ONGOING, 2));
        loseWith(2);
        assertEquals(20, prefs("com.galtara.blockpuzzle").getInt("HIGHSCORE", 0));
        // 20 beats 10, so HIGHSCORE becomes 20 and the score is stored as a one-item string set
        // under the leaderboard id.
        assertEquals(Collections.singleton("20"), leaderboard.getStringSet("YOUR_LEADERBOARD_ID", null));

        // The next game's HUD counts up to the new best.
        assertTrue(device.runUntil(() -> device.find("lose/replay-btn") != null, 5));
        tap("lose/replay-btn");
        Object best = get(game().hud, "bestScoreLabel");
        assertTrue(Integer.parseInt(text(best)) < 20);
        assertTrue(device.runUntil(() -> text(best).equals("20"), 3));
    }

    @Test
    public void gameOverCountsWithSoundsPausesWithTheAppAndItsButtonsWork() throws Exception
    {
        start(50);
        play();
        int points = placeShape();
        // Escape is expected to end the game at once and open the game-over dialog.
        device.key(KeyEvent.KEYCODE_ESCAPE);
        GameOverDialog dialog = (GameOverDialog) game().findActor(GameOverDialog.class);
        assertNotNull(dialog);
        // The first Label child is taken as the best score and the child two places later as the
        // player's score; this relies on the dialog's child order.
        Label best = (Label) dialog.getChildren().select(a -> a instanceof Label).iterator().next();
        Label score = (Label) dialog.getChildren().get(dialog.getChildren().indexOf(best, true) + 2);
        assertTrue(Integer.parseInt(text(best)) < 50 && Integer.parseInt(text(score)) < points);
        // score_count has played once when counting starts; final_score plays only when counting
        // ends, which is checked below.
        assertEquals(1, plays("sfx/score_count.wav"));
        assertEquals(true, get(dialog, "counting"));

        // libGDX's pause waits for GLSurfaceView's thread, which runs it (no surface is needed)
        // just after letting the UI thread go on.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(device.activity);
        // Pausing stops the count and marks the dialog paused; resuming and one frame start it
        // again.
        assertTrue(device.runUntil(() -> !(Boolean) get(dialog, "counting"), 2));
        assertEquals(true, get(dialog, "paused"));
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(device.activity);
        device.frame();
        assertEquals(true, get(dialog, "counting"));
        assertEquals(false, get(dialog, "paused"));

        // final_score did not play during the pause; it plays once when both counts reach 50 and
        // the score.
        assertEquals(0, plays("sfx/final_score.wav"));
        assertTrue(device.runUntil(() -> text(best).equals("50") && text(score).equals("" + points), 3));
        assertEquals(false, get(dialog, "counting"));
        assertEquals(1, plays("sfx/final_score.wav"));
        assertOnScreen(best, score);
        assertOnScreen("lose/title", "lose/highscore-text", "lose/your-score-text", "lose/replay-btn", "lose/menu-btn", "lose/score-btn");

        // The score button starts the Play Games intent that views leaderboard scores.
        tap("lose/score-btn");
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", startedIntent().getAction());
        tap("lose/menu-btn");
        assertTrue(device.runUntil(() -> shows(MainMenuScreen.class) && !shows(GameOverDialog.class), 3));

        // A second game from the menu: replay closes the dialog, resets the score to 0 and resumes
        // play.
        play();
        device.key(KeyEvent.KEYCODE_ESCAPE);
        tap("lose/replay-btn");
        assertTrue(device.runUntil(() -> !shows(GameOverDialog.class), 2));
        assertEquals(GameState.ONGOING, game().board.getState());
        assertEquals(0, game().board.getScore());
    }

    @Test
    public void pauseMenuResumesRestartsSharesAndGoesToTheMenu()
    {
        start(0);
        play();
        placeShape();
        tap("pause-btn");
        // share-btn has no pause/ prefix but is found while the pause menu is open.
        assertOnScreen("pause/title", "pause/play-btn", "pause/menu-btn", "pause/restart-btn", "share-btn");
        tap("pause/play-btn");
        assertEquals(GameState.ONGOING, game().board.getState());
        assertTrue(device.runUntil(() -> !shows(PauseMenu.class), 2));
        assertTrue(game().board.getScore() > 0);

        tap("pause-btn");
        tap("pause/restart-btn");
        assertEquals(GameState.ONGOING, game().board.getState());
        assertEquals(0, game().board.getScore());
        assertTrue(device.runUntil(() -> !shows(PauseMenu.class), 2));

        tap("pause-btn");
        tap("share-btn");
        Intent share = startedIntent();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tap("pause/menu-btn");
        assertTrue(device.runUntil(() -> shows(MainMenuScreen.class) && !shows(PauseMenu.class), 2));
    }

    @Test
    public void backKeyResumesFromPauseLeavesGameOverAndExitsFromTheMenu()
    {
        start(0);
        play();
        // Back pauses a running game, and a second Back resumes it.
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(shows(PauseMenu.class));
        assertEquals(GameState.PAUSED, game().board.getState());
        device.key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.ONGOING, game().board.getState());
        assertTrue(device.runUntil(() -> !shows(PauseMenu.class), 2));

        device.key(KeyEvent.KEYCODE_ESCAPE);
        assertTrue(shows(GameOverDialog.class));
        // On the game-over dialog Back returns to the main menu; Back from the menu opens the exit
        // screen without finishing the activity.
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.runUntil(() -> shows(MainMenuScreen.class) && !shows(GameOverDialog.class), 3));
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.runUntil(() -> device.screen() instanceof ExitScreen, 2));
        assertFalse(device.activity.isFinishing());
    }

    @Test
    public void exitScreenNoReturnsToANewGameAndYesFinishesTheActivity()
    {
        start(0);
        GameScreen first = game();
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.runUntil(() -> device.screen() instanceof ExitScreen, 2));
        assertOnScreen("exit/yes-btn", "exit/no-btn");
        tap("exit/no-btn");
        assertTrue(device.runUntil(() -> device.screen() instanceof GameScreen && device.find("play-btn") != null, 2));
        // No leads to a new GameScreen, not the first one.
        assertNotSame(first, game());

        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.runUntil(() -> device.screen() instanceof ExitScreen, 2));
        tap("exit/yes-btn");
        // Yes finishes the activity.
        assertTrue(device.runUntil(() -> device.activity.isFinishing(), 2));
    }
}
