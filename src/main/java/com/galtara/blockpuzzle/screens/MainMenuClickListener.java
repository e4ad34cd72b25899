package com.galtara.blockpuzzle.screens;

import com.galtara.services.GameServices;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The click position and the stored menu play no part; every click goes to
 * GameServices.getApi().showLeaderboard().
 */
class MainMenuClickListener extends ClickListener
{
    final MainMenuScreen menu;

    MainMenuClickListener(MainMenuScreen mainMenuScreen)
    {
        menu = mainMenuScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        GameServices.getApi().showLeaderboard();
    }
}
