package com.galtara.blockpuzzle.screens;

import com.galtara.blockpuzzle.LifecycleListener;

/**
 * Leaving for the menu: fadeTo(1.0F) first, then the listener's onShowMenu.
 */
class MenuClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final PauseMenu pauseMenu;
    final LifecycleListener listener;

    MenuClickListener(PauseMenu pausemenu, LifecycleListener lifecyclelistener)
    {
        pauseMenu = pausemenu;
        listener = lifecyclelistener;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        pauseMenu.fadeTo(1.0F);
        listener.onShowMenu();
    }
}
