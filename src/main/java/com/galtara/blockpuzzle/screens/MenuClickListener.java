/*
 * Click handler for the pause menu's menu button, built with the pause menu and the
 * LifecycleListener that PauseMenu received.
 */
package com.galtara.blockpuzzle.screens;

import com.galtara.blockpuzzle.LifecycleListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Leaving for the menu: fadeOut(1.0F) first, then the listener's onShowMenu.
 */
class MenuClickListener extends ClickListener
{
    final PauseMenu pauseMenu;
    final LifecycleListener listener;

    MenuClickListener(PauseMenu pauseMenu, LifecycleListener lifecycleListener)
    {
        this.pauseMenu = pauseMenu;
        listener = lifecycleListener;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        pauseMenu.fadeOut(1.0F);
        // fadeOut only queues the 0.3-second fade, so onShowMenu runs at once while the menu is
        // still fading.
        listener.onShowMenu();
    }
}
