/*
 * No-button handler of ExitScreen: a click builds a fresh GameScreen and switches to it, which
 * opens on the main menu with a new board.
 */
package com.galtara.blockpuzzle.scenes;

import com.galtara.blockpuzzle.BlockPuzzleGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitNoListener extends ClickListener
{
    final ExitScreen screen;

    ExitNoListener(ExitScreen exitScreen)
    {
        screen = exitScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        BlockPuzzleGame.switchScreen(new GameScreen());
    }
}
