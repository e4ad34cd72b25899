package com.galtara.blockpuzzle.scenes;

import com.galtara.blockpuzzle.BlockPuzzleGame;

/**
 * Answering no opens a new GameScreen, which starts again from its constructor with the main menu
 * shown.
 */
class ExitNoListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final ExitScreen screen;

    ExitNoListener(ExitScreen exitScreen)
    {
        screen = exitScreen;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        BlockPuzzleGame.switchScreen(new GameScreen());
    }
}
