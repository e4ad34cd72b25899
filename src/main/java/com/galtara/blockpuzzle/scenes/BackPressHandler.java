/*
 * Runs when Back or Backspace is pressed on GameScreen, and picks an action from the overlays
 * currently in the stage tree.
 */
package com.galtara.blockpuzzle.scenes;

import com.galtara.blockpuzzle.BlockPuzzleGame;
import com.galtara.blockpuzzle.screens.GameOverDialog;
import com.galtara.blockpuzzle.screens.MainMenuScreen;
import com.galtara.blockpuzzle.screens.PauseMenu;

class BackPressHandler
    implements Runnable
{
    final GameScreen game;

    BackPressHandler(GameScreen gameScreen)
    {
        game = gameScreen;
    }

    @Override
    public void run()
    {
        MainMenuScreen mainMenu = (MainMenuScreen)game.findActor(MainMenuScreen.class);
        PauseMenu pauseMenu = (PauseMenu)game.findActor(PauseMenu.class);
        GameOverDialog gameOverDialog = (GameOverDialog)game.findActor(GameOverDialog.class);
        // The checks go in a fixed order, so with several overlays present the main menu wins,
        // then the pause menu, then the game-over dialog; with none, the pause dialog opens.
        if (mainMenu != null)
        {
            BlockPuzzleGame.switchScreen(new ExitScreen());
            return;
        }
        if (pauseMenu != null)
        {
            pauseMenu.resumeGame();
            return;
        }
        if (gameOverDialog != null)
        {
            gameOverDialog.onMenu();
            return;
        } else
        {
            game.hud.showPauseDialog();
            return;
        }
    }
}
