package com.galtara.blockpuzzle.screens;

import com.galtara.services.GameServices;

/**
 * The click position and the stored menu play no part; every click goes to
 * GameServices.getInstance().showLeaderboard().
 */
class MainMenuClickListener extends com.badlogic.gdx.e.a.c.b_2
{
    final MainMenuScreen menu;

    MainMenuClickListener(MainMenuScreen mainMenuScreen)
    {
        menu = mainMenuScreen;
    }

    @Override
    public void b(com.badlogic.gdx.e.a.f event, float x, float y)
    {
        GameServices.getInstance().showLeaderboard();
    }
}
