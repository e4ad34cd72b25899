package com.galtara.blockpuzzle.screens;

import com.galtara.services.GameServices;

/**
 * The share action uses only GameServices.getInstance(); the stored pause menu is not consulted.
 */
class ShareClickListener2 extends com.badlogic.gdx.e.a.c.b_2
{
    final PauseMenu pauseMenu;

    ShareClickListener2(PauseMenu pausemenu)
    {
        pauseMenu = pausemenu;
    }

    @Override
    public void b(com.badlogic.gdx.e.a.f event, float x, float y)
    {
        GameServices.getInstance().share();
    }
}
