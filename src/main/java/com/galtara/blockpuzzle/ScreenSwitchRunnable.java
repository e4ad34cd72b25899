/*
 * Timer task created by BlockPuzzleGame.switchScreen. It disposes the current screen, then makes
 * the stored screen current.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Timer;

final class ScreenSwitchRunnable extends Timer.Task
{
    final Screen screen;

    ScreenSwitchRunnable(final Screen screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        // Requires BlockPuzzleGame.instance to be set and a screen to be current already.
        BlockPuzzleGame.instance.getScreen().dispose();
        BlockPuzzleGame.instance.setScreen(screen);
    }
}
