/*
 * Callback the splash screen fires once loading is done. It finishes asset setup, restores saved
 * cross-promotion data, and then shows the game screen.
 */
package com.galtara.blockpuzzle;

import com.galtara.blockpuzzle.scenes.GameScreen;
import com.galtara.blockpuzzle.scenes.SplashScreen;
import com.galtara.services.CrossPromotionService;

class GameLoadedListener implements SplashScreen.ReadyCallback
{
    final BlockPuzzleGame game;

    GameLoadedListener(final BlockPuzzleGame game)
    {
        this.game = game;
    }

    @Override
    public void onReady()
    {
        // Assets are initialized before GameScreen is constructed, because the constructor runs
        // right after in the same call.
        Assets.initAssets();
        CrossPromotionService.restoreFromMemory();
        // Calls setScreen directly rather than switchScreen, so the splash screen is hidden but
        // not disposed here.
        game.setScreen(new GameScreen());
    }
}
