package com.galtara.blockpuzzle.screens;

import com.galtara.services.GameServices;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The share action uses only GameServices.getApi(); the stored pause menu is not consulted.
 */
class ShareClickListener2 extends ClickListener
{
    final PauseMenu pauseMenu;

    ShareClickListener2(PauseMenu pauseMenu)
    {
        this.pauseMenu = pauseMenu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        GameServices.getApi().shareApp();
    }
}
