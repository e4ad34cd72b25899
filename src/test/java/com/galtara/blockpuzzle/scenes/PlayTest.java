/*
 * Drives the game from AndroidLauncher through GameHarness and checks the main menu, the tutorial,
 * shape placement, line clears, slot refills, losing and the debug keys against the board's
 * private state, read and written by reflection (cells, slots, shapes, layout, sweepRow). Each
 * test calls start, which builds a new harness and records the GameScreen, and most then call
 * play; the fields device, screen and at are shared by the helpers. Touches are given in board
 * units and converted to screen pixels, and sounds are checked through their stream id lists,
 * cleared when fetched so that only later plays count.
 */
package com.galtara.blockpuzzle.scenes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameBoard.GameState;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.screens.GameOverDialog;
import com.galtara.blockpuzzle.screens.MainMenuScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Main menu, tutorial and play on the board, from AndroidLauncher through the harness. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
    /**
     * Eight empty rows in the format of board(), nine characters each with the newline, so
     * substring(0, 27) is three empty rows, (0, 18) two and (0, 45) five.
     */
    static final String EMPTY = "........\n".repeat(8);
    GameHarness device;
    GameScreen screen;
    /**
     * The last point hold moved to, so release lifts the finger there.
     */
    float[] at = new float[2];

    /** A fresh process: game statics (cached preferences, "first play" of the menu) outlive a test. */
    @Before
    public void freshProcess()
    {
        set(GamePrefs.class, "preferences", null);
        set(MainMenuScreen.class, "introShown", false);
    }

    /**
     * Builds a fresh harness each call, so a second call in a test starts a new activity that
     * still sees the preferences written by the first.
     */
    void start(boolean tutorialDone)
    {
        device = new GameHarness();
        if (tutorialDone)
        {
            // Going by the tutorial test, a true flag marks the tutorial as finished, so the board
            // starts without it.
            GamePrefs.setFirstPlay(true);
        }
        // Waits up to 20 seconds of wall clock; the menu lives on the game screen, which is why
        // the screen is cast to GameScreen.
        assertTrue(device.runUntil(() -> device.find("play-btn") != null, 20));
        screen = (GameScreen) device.screen();
    }

    void play()
    {
        device.tap(device.find("play-btn"));
        assertTrue(device.runUntil(() -> screen.findActor(MainMenuScreen.class) == null, 3));
        assertEquals(GameState.ONGOING, screen.board.getState());
    }

    /**
     * Reads a field; the owner may be a Class for a static field. getDeclaredField searches only
     * the exact runtime class, not its superclasses.
     */
    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name)
    {
        try
        {
            Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner instanceof Class ? null : owner);
        }
        catch (ReflectiveOperationException e)
        {
            // Reflection failures become AssertionError so the test fails without checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value)
    {
        try
        {
            Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner instanceof Class ? null : owner, value);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    /**
     * Row 0 is the bottom row, as board() prints row 7 first.
     */
    Object cell(int row, int column)
    {
        return ((Object[][]) get(screen.board, "cells"))[row][column];
    }

    Object slot(int i)
    {
        return ((Object[]) get(screen.board, "slots"))[i];
    }

    /** The board as the player sees it, top row first: '#' a block, '.' empty. */
    String board()
    {
        StringBuilder text = new StringBuilder();
        for (int r = 7; r >= 0; r--)
        {
            for (int c = 0; c < 8; c++)
            {
                // A type of 0 or more is a block; fill writes -1 for empty.
                text.append((int) get(cell(r, c), "type") >= 0 ? '#' : '.');
            }
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * Takes the board() format: row r starts at offset (7 - r) * 9, so row 7 is the first line and
     * row 0, at offset 63, the last. Every cell's state is reset to 0, dropping any marks.
     */
    void fill(String board)
    {
        for (int r = 0; r < 8; r++)
        {
            for (int c = 0; c < 8; c++)
            {
                set(cell(r, c), "type", board.charAt((7 - r) * 9 + c) == '#' ? 0 : -1);
                set(cell(r, c), "state", 0);
            }
        }
    }

    /** The three slots, e.g. "o,-,ooo/o": a shape's rows joined by '/', '-' for an empty slot. */
    String slots()
    {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 3; i++)
        {
            Object shape = get(slot(i), "shape");
            // A shape is shown by its rows joined with '/', e.g. a vertical bar of three as
            // "o/o/o".
            text.append(i > 0 ? "," : "").append(shape == null ? "-" : String.join("/", (String[]) get(shape, "rows")));
        }
        return text.toString();
    }

    /** Puts shapes of the board's library (by index, null for none) into the slots. */
    void setSlots(Integer... shapes)
    {
        try
        {
            Class<?> shapeClass = Class.forName("com.galtara.blockpuzzle.GameBoard$Shape");
            for (int i = 0; i < 3; i++)
            {
                // setShape is looked up on each slot's runtime class and given the library shape
                // at that index; shapes must hold at least three entries.
                java.lang.reflect.Method setShape = slot(i).getClass().getDeclaredMethod("setShape", shapeClass);
                setShape.setAccessible(true);
                setShape.invoke(slot(i), shapes[i] == null ? null : ((Array<?>) get(screen.board, "shapeLibrary")).get(shapes[i]));
            }
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    /**
     * Going by the tests, 1 means the slot's shape can be placed and 0.3 that it is dimmed.
     */
    float alpha(int i)
    {
        return ((Color) get(slot(i), "tint")).a;
    }

    /** A touch at board units (y up), then a frame. */
    void touch(int action, float x, float y)
    {
        // Board x is scaled by width / aspect scale; y is flipped because screen y grows downward,
        // so y = VIEWPORT_HEIGHT gives pixel 0 and y = 0 the full height.
        device.touch(action, x / MathUtil.getAspectScale() * Gdx.graphics.getWidth(), (1 - y / GameConfig.VIEWPORT_HEIGHT) * Gdx.graphics.getHeight());
        device.frame();
    }

    /** Touches slot i's shape and moves it so its top-left cell would land on (row, column). */
    void hold(int i, int row, int column)
    {
        Object shape = get(slot(i), "shape");
        // An empty slot is treated as a 1 by 1 shape.
        int width = shape == null ? 1 : get(shape, "width"), height = shape == null ? 1 : get(shape, "height");
        touch(MotionEvent.ACTION_DOWN, get(slot(i), "homeX"), get(slot(i), "homeY"));
        Rectangle layout = get(screen.board, "layout");
        float size = layout.width / 8;
        // Centre of the shape's columns: with size = layout.width / 8, column 2 and width 3 give
        // layout.x + 3.5 * size.
        at[0] = layout.x + size * column + size * width / 2;
        // Centre of the shape's rows below the top of the target row, and the touch point sits 100
        // board units below that centre.
        at[1] = layout.y + size * (row + 1) - size * height / 2 - 100;
        touch(MotionEvent.ACTION_MOVE, at[0], at[1]);
    }

    void release()
    {
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
    }

    void drag(int i, int row, int column)
    {
        hold(i, row, column);
        release();
    }

    /** The plays of one sound from now on (its stream ids, emptied here). */
    static IntArray sound(String name)
    {
        // The live list of the sound's stream ids, emptied now; its size grows as the sound is
        // played later.
        IntArray ids = get(Assets.getSound("sfx/" + name + ".wav"), "streamIds");
        ids.clear();
        return ids;
    }

    int ghosts()
    {
        int count = 0;
        for (int r = 0; r < 64; r++)
        {
            // r / 8 is the row and r % 8 the column of the 64 cells; state 4 is counted as a
            // ghost.
            count += (int) get(cell(r / 8, r % 8), "state") == 4 ? 1 : 0;
        }
        return count;
    }

    int sweepRow()
    {
        // The loss test and the clear test wait for this to go negative once the sweep is over.
        return get(screen.board, "sweepRow");
    }

    @Test
    public void playClosesTheMenuResumingTheBoardFirstAndRestartingItLater()
    {
        start(true);
        // A copy of the slot objects, compared later by identity through equals.
        Object[] slotsBefore = ((Object[]) get(screen.board, "slots")).clone();
        Actor menu = screen.findActor(MainMenuScreen.class);
        Actor button = device.find("play-btn");
        float x = device.centreOf(button).x;
        IntArray open = sound("main_menu_open");
        device.tap(button);
        device.run(0.1f);
        // After 0.1 s the menu is still on stage but not touchable, and the play button has moved
        // right.
        assertTrue(menu.getStage() != null && device.centreOf(button).x > x && menu.getTouchable() == Touchable.disabled);
        assertTrue(device.runUntil(() -> menu.getStage() == null, 3));
        assertTrue(open.size > 0);
        // The first play of the process resumes the board as it was.
        assertEquals(GameState.ONGOING, screen.board.getState());
        assertArrayEquals(slotsBefore, (Object[]) get(screen.board, "slots"));

        // A top-left drop of slot 0 so the board has a score before the menu is reopened.
        drag(0, 7, 0);
        assertTrue(screen.board.getScore() > 0);
        device.tap(device.find("pause-btn"));
        device.run(0.4f);
        IntArray close = sound("main_menu_close");
        device.tap(device.find("pause/menu-btn"));
        device.run(1f);
        assertTrue(close.size > 0);
        assertEquals(GameState.PAUSED, screen.board.getState());
        // A later play restarts the board.
        play();
        assertEquals(0, screen.board.getScore());
        assertEquals(EMPTY, board());
        assertFalse(slots().contains("-"));
        // After the restart slot 0 is a new object, not one of the earlier slots.
        assertFalse(java.util.Arrays.asList(slotsBefore).contains(slot(0)));
    }

    @Test
    public void tutorialLeadsAFirstTimePlayerThroughThreeClearsOnce()
    {
        start(false);
        assertNotNull(device.find("tut1-marker"));
        play();
        // Columns 2 to 4 are filled except on row 3, which the ooo shape completes.
        assertEquals("..###...\n".repeat(4) + "........\n" + "..###...\n".repeat(3), board());
        assertEquals("-,ooo,-", slots());
        drag(1, 3, 2);
        long cleared = System.currentTimeMillis();
        assertTrue(device.runUntil(() -> device.find("tut2-marker") != null, 5));
        // The second step appears only after more than 1.8 seconds.
        assertTrue(System.currentTimeMillis() - cleared > 1800);
        assertEquals(EMPTY.substring(0, 27) + "###.####\n".repeat(3) + EMPTY.substring(0, 18), board());
        assertEquals("-,o/o/o,-", slots());
        drag(1, 4, 3);
        assertTrue(device.runUntil(() -> slots().equals("-,oo/oo,-"), 5));
        String arm = "...##...\n".repeat(3);
        assertEquals(arm + "###..###\n###..###\n" + arm, board());
        // The flag is false while the tutorial runs and becomes true after its third clear.
        assertFalse(GamePrefs.isFirstPlay());
        drag(1, 4, 3);
        assertTrue(GamePrefs.isFirstPlay());

        // The next start skips the tutorial.
        start(false);
        assertNull(device.find("tut1-marker"));
        assertEquals(EMPTY, board());
        assertFalse(slots().contains("-"));
    }

    @Test
    public void shapesArePickedPlacedOrReturnedAndFullLinesExplodeCellByCell()
    {
        start(true);
        play();
        // Row 0 lacks only column 7 and column 7 lacks only row 0, so one block there completes
        // both lines.
        fill(".......#\n".repeat(7) + "#######.\n");
        setSlots(0, 1, 6);
        IntArray pick = sound("pick_shape"), place = sound("place_shape"), back = sound("return_shape");
        hold(1, 7, 0);
        // The held shape leaves its slot empty while held.
        assertEquals("o,-,ooo", slots());
        release();
        // 10 points a placed cell: the four-cell shape gives 40.
        assertEquals(40, screen.board.getScore());
        // Partly left of the board: back to the first empty slot.
        drag(2, 3, -1);
        assertEquals("o,ooo,-", slots());
        assertEquals(40, screen.board.getScore());
        assertTrue(device.runUntil(() -> pick.size > 0 && place.size > 0 && back.size > 0, 2));

        // Over the gap of row 0 and column 7 both lines are shown, then marked on the drop.
        hold(0, 0, 7);
        // State 1 previews a line on both row 0 and column 7.
        assertEquals(1, (int) get(cell(0, 0), "state"));
        assertEquals(1, (int) get(cell(7, 7), "state"));
        IntArray start = sound("explosion_start"), explode = sound("explode_1");
        release();
        assertEquals(50, screen.board.getScore());
        // State 2 marks the cells after the drop; the block itself adds 10.
        assertEquals(2, (int) get(cell(0, 3), "state"));
        assertEquals(2, (int) get(cell(4, 7), "state"));
        int[] last = {50};
        StringBuilder steps = new StringBuilder();
        assertTrue(device.runUntil(() -> {
            int score = screen.board.getScore();
            steps.append(score != last[0] ? (score - last[0]) + " " : "");
            last[0] = score;
            return sweepRow() < 0;
        }, 5));
        // Row and column share one cell, so 15 cells each add 50: 50 + 750 = 800.
        assertEquals("50 ".repeat(15), steps.toString());
        assertTrue((int) get(get(screen.board, "effects"), "activeCount") > 0);
        assertTrue(device.runUntil(() -> start.size > 0 && explode.size > 0, 2));

        // Cells still exploding count as free; the last shape empties the slots, which refill.
        assertEquals(3, (int) get(cell(0, 7), "state"));
        drag(1, 0, 5);
        assertFalse(slots().contains("-"));
        device.run(0.6f);
        // The 2 by 2 shape at the top left and ooo at columns 5 to 7 of row 0, adding 30 to make
        // 830.
        assertEquals("##......\n##......\n" + EMPTY.substring(0, 45) + ".....###\n", board());
        assertEquals(830, screen.board.getScore());
    }

    @Test
    public void slotsRefillWithAFittingShapeDimTheOthersAndNoUsableSlotLoses()
    {
        start(true);
        play();
        // Holes two apart in every row and column: only the single block fits.
        fill("###.###.\n##.###.#\n#.###.##\n.###.###\n###.###.\n##.###.#\n#.###.##\n.###.###\n");
        setSlots(null, null, 0);
        drag(2, 0, 0);
        assertEquals(10, screen.board.getScore());
        String[] dealt = slots().split(",");
        assertTrue(java.util.Arrays.asList(dealt).contains("o"));
        for (int i = 0; i < 3; i++)
        {
            assertEquals(dealt[i].equals("o") ? 1f : 0.3f, alpha(i), 0);
        }

        // Index 5 is the two-cell horizontal shape, which fits no hole.
        setSlots(5, 0, 0);
        // An occupied cell: the shape goes back.
        drag(1, 1, 0);
        assertEquals("oo,o,o", slots());
        drag(1, 1, 1);
        assertEquals(0.3f, alpha(0), 0);
        assertEquals(1f, alpha(2), 0);
        hold(0, 7, 3);
        // Touching a dimmed slot leaves its shape in the slot.
        assertEquals("oo,-,o", slots());
        release();
        assertEquals(GameState.ONGOING, screen.board.getState());

        IntArray lose = sound("lose");
        // The last usable shape leaves only the dimmed one, so the board starts losing.
        drag(2, 2, 2);
        assertEquals(GameState.LOSE_ANIMATION, screen.board.getState());
        assertTrue(device.runUntil(() -> ghosts() > 0 && lose.size > 0, 3));
        assertNull(screen.findActor(GameOverDialog.class));
        assertTrue(device.runUntil(() -> screen.board.getState() == GameState.LOST, 4));
        // The dialog appears one frame after the state reaches LOST.
        device.frame();
        assertNotNull(screen.findActor(GameOverDialog.class));
    }

    @Test
    public void debugKeysActAsTheCodeSays()
    {
        start(true);
        play();
        // Space deals three new shapes.
        setSlots(null, null, null);
        device.key(KeyEvent.KEYCODE_SPACE);
        assertFalse(slots().contains("-"));

        // Left shift held: a shape is dropped even over blocks, but off the board it goes back.
        fill("###.....\n".repeat(3) + EMPTY.substring(0, 45));
        int cells = get(get(slot(0), "shape"), "cellCount");
        // Shift stays down across both drags.
        device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
        drag(0, 7, 0);
        assertTrue(slots().startsWith("-,"));
        assertEquals(cells * 10, screen.board.getScore());
        Object shape = get(slot(1), "shape");
        // Column 8 is off the board, so the shape goes back to slot 0, the first empty one.
        drag(1, 7, 8);
        assertSame(shape, get(slot(0), "shape"));
        device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));

        // Key 51 only acts in a debug build, and the app registers a release one.
        device.key(51);
        device.run(0.2f);
        assertNull(screen.findActor(GameOverDialog.class));
        assertEquals(GameState.ONGOING, screen.board.getState());

        // Escape loses at once.
        device.key(KeyEvent.KEYCODE_ESCAPE);
        // Escape skips the lose animation and goes straight to LOST.
        assertEquals(GameState.LOST, screen.board.getState());
        device.frame();
        assertNotNull(screen.findActor(GameOverDialog.class));
    }
}
