package com.galtara.blockpuzzle.scenes;

import com.galtara.blockpuzzle.BlockPuzzleGame;

/**
 * Answering no opens a new GameScreen, which starts again from its constructor with the main menu
 * shown.
 */
class ExitNoListener extends com.badlogic.gdx.e.a.c.b_2
{
    final ExitScreen screen;

    ExitNoListener(ExitScreen exitscreen)
    {
        screen = exitscreen;
    }

    @Override
    public void b(com.badlogic.gdx.e.a.f event, float x, float y)
    {
        BlockPuzzleGame.setScreen(new GameScreen());
    }
}
