package com.galtara.blockpuzzle.scenes;

import com.galtara.blockpuzzle.BlockPuzzleGame;
import com.galtara.blockpuzzle.screens.GameOverDialog;
import com.galtara.blockpuzzle.screens.MainMenuScreen;
import com.galtara.blockpuzzle.screens.PauseMenu;

/**
 * Back-key priority: main menu, then pause menu, then game-over dialog, otherwise the pause dialog
 * opens.
 */
class BackPressHandler
    implements Runnable
{
    final GameScreen game;

    BackPressHandler(GameScreen gamescreen)
    {
        game = gamescreen;
    }

    @Override
    public void run()
    {
        // All three are looked up before any check; only the first non-null one in the order below
        // acts.
        MainMenuScreen mainmenu = (MainMenuScreen)game.findActor(MainMenuScreen.class);
        PauseMenu pausemenu = (PauseMenu)game.findActor(PauseMenu.class);
        GameOverDialog gameoverdialog = (GameOverDialog)game.findActor(GameOverDialog.class);
        if (mainmenu != null)
        {
            BlockPuzzleGame.switchScreen(new ExitScreen());
            return;
        }
        if (pausemenu != null)
        {
            pausemenu.resumeGame();
            return;
        }
        if (gameoverdialog != null)
        {
            gameoverdialog.onMenu();
            return;
        } else
        {
            game.hud.showPauseDialog();
            return;
        }
    }
}
