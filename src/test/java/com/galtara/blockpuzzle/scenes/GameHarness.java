package com.galtara.blockpuzzle.scenes;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.galtara.blockpuzzle.AndroidLauncher;
import com.galtara.blockpuzzle.BlockPuzzleGame;
import com.galtara.blockpuzzle.GameConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import promo.PromoServer;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Does the device's part for the game under Robolectric: starts AndroidLauncher, runs the libGDX
 * loop on this thread through AndroidGraphics' renderer callbacks (the GL thread never gets a
 * surface here), and delivers touches and keys through the activity.
 */
public class GameHarness
{
    /**
     * The cross-promotion stand-in (stubs/promo) on 127.0.0.1, one per JVM, serving nothing until a
     * test gives it a config; GameConfig.SERVER_URL points at it before any start (CrossPromotion
     * and CrossPromotionService read it once, when they load, so touch this class first). With
     * -Dpromo.port=N the app uses a stand-in started on that port instead (and this is null).
     */
    public static final PromoServer promo;

    static
    {
        String port = System.getProperty("promo.port");
        try
        {
            promo = port == null ? new PromoServer(0, null, false) : null;
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        GameConfig.SERVER_URL = port == null ? promo.url() : "http://127.0.0.1:" + Integer.parseInt(port);
    }

    /** The GPU's stand-in: every GLES20 call is a no-op here, shader compiles report success. */
    static class QuietGL20 extends AndroidGL20
    {
        @Override
        public void glGetShaderiv(int shader, int pname, IntBuffer params)
        {
            params.put(0, 1);
        }

        @Override
        public void glGetProgramiv(int program, int pname, IntBuffer params)
        {
            params.put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
        }

        @Override
        public String glGetString(int name)
        {
            return "";
        }
    }

    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public GameHarness()
    {
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        View view = graphics.getView();
        graphics.onSurfaceCreated(gl10, null);
        graphics.setGL20(new QuietGL20());
        graphics.onSurfaceChanged(gl10, view.getWidth() > 0 ? view.getWidth() : 480, view.getHeight() > 0 ? view.getHeight() : 800);
    }

    /** One frame: the UI thread's queue, then the game's posted runnables, input and render. */
    public void frame()
    {
        ShadowLooper.idleMainLooper();
        graphics.onDrawFrame(gl10);
    }

    /** Frames on the wall clock for the given time. */
    public void run(float seconds)
    {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do
        {
            sleep();
            frame();
        }
        while (System.currentTimeMillis() < end);
    }

    /** Frames until the condition holds; false when it still does not after the given time. */
    public boolean runUntil(BooleanSupplier condition, float seconds)
    {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                return false;
            }
            sleep();
            frame();
        }
        return true;
    }

    private static void sleep()
    {
        try
        {
            Thread.sleep(16);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    public Screen screen()
    {
        return BlockPuzzleGame.instance == null ? null : BlockPuzzleGame.instance.getScreen();
    }

    public Stage stage()
    {
        return Gdx.input.getInputProcessor() instanceof Stage ? (Stage) Gdx.input.getInputProcessor() : null;
    }

    /** The skin's name of an image's drawable, or null. */
    public static String drawableName(Actor actor)
    {
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof BaseDrawable)
        {
            return ((BaseDrawable) ((Image) actor).getDrawable()).getName();
        }
        return null;
    }

    public List<Actor> actors()
    {
        List<Actor> result = new ArrayList<Actor>();
        if (stage() != null)
        {
            collect(stage().getRoot(), result);
        }
        return result;
    }

    private static void collect(Group group, List<Actor> result)
    {
        for (Actor child : group.getChildren())
        {
            result.add(child);
            if (child instanceof Group)
            {
                collect((Group) child, result);
            }
        }
    }

    /** The first visible actor on the stage showing the named skin drawable. */
    public Actor find(String drawable)
    {
        for (Actor actor : actors())
        {
            if (drawable.equals(drawableName(actor)) && actor.isVisible() && actor.getStage() != null)
            {
                return actor;
            }
        }
        return null;
    }

    /** Screen pixels of an actor's centre. */
    public Vector2 centreOf(Actor actor)
    {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    public void tap(Actor actor)
    {
        Vector2 point = centreOf(actor);
        touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        frame();
        touch(MotionEvent.ACTION_UP, point.x, point.y);
        frame();
    }

    public void touch(int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public void key(int keyCode)
    {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /** What the screen shows: the screen, the board's state and scores, and the stage's actors. */
    public String describe()
    {
        StringBuilder text = new StringBuilder("screen: ").append(screen() == null ? "none" : screen().getClass().getSimpleName());
        if (screen() instanceof GameScreen)
        {
            GameScreen game = (GameScreen) screen();
            text.append(", board ").append(game.board.getState()).append(", score ").append(game.board.getScore())
                    .append(", ad state ").append(game.state);
        }
        for (Actor actor : actors())
        {
            if (actor.isVisible() && !(actor instanceof Group))
            {
                Vector2 at = actor.localToStageCoordinates(new Vector2());
                text.append(String.format("%n  %s %s at (%.0f, %.0f)", actor.getClass().getSimpleName(),
                        actor instanceof Image ? drawableName(actor) : String.valueOf(actor), at.x, at.y));
            }
        }
        return text.toString();
    }
}
