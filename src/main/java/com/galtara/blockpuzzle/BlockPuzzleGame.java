/*
 * libGDX entry point: on create it publishes itself in a static field, loads assets, and shows the
 * splash screen. When the splash screen reports readiness, GameLoadedListener moves on to the game
 * screen. switchScreen defers a screen change to a timer task that disposes the current screen
 * before setting the new one.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Timer;
import com.galtara.blockpuzzle.scenes.SplashScreen;
import com.badlogic.gdx.graphics.Texture;

public class BlockPuzzleGame extends Game
{
    /**
     * Set in create and read by ScreenSwitchRunnable, so switchScreen needs create to have run
     * first.
     */
    public static Game instance = null;

    public static void switchScreen(final Screen screen)
    {
        // A zero-delay Timer task runs the switch on a later frame rather than inside the caller,
        // so the old screen is not disposed while its own code is still running.
        Timer.schedule(new ScreenSwitchRunnable(screen), 0.0f);
    }

    @Override
    public void create()
    {
        instance = this;
        Assets.loadAssets();
        // Textures are tied to the shared asset manager before the splash screen starts using it.
        Texture.setAssetManager(Assets.assetManager);
        setScreen(new SplashScreen(Assets.assetManager, new GameLoadedListener(this)));
    }
}
