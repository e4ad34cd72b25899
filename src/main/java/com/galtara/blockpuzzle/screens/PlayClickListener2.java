package com.galtara.blockpuzzle.screens;

/**
 * Play button; it takes the same path as resumeGame, so it matches what the back key does on this
 * menu.
 */
class PlayClickListener2 extends com.badlogic.gdx.e.a.c.b_2
{
    final PauseMenu pauseMenu;

    PlayClickListener2(PauseMenu pausemenu)
    {
        pauseMenu = pausemenu;
    }

    @Override
    public void b(com.badlogic.gdx.e.a.f event, float x, float y)
    {
        pauseMenu.resumeGame();
    }
}
