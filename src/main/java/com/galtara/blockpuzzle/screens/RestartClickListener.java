/*
 * Click handler for the pause menu's restart button, holding the pause menu and the
 * LifecycleListener it was built with.
 */
package com.galtara.blockpuzzle.screens;

import com.galtara.blockpuzzle.LifecycleListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Restarting: the pause menu runs fadeOut(0.0F), then the listener's onRestart.
 */
class RestartClickListener extends ClickListener
{
    final PauseMenu pauseMenu;
    final LifecycleListener listener;

    RestartClickListener(PauseMenu pauseMenu, LifecycleListener lifecycleListener)
    {
        this.pauseMenu = pauseMenu;
        listener = lifecycleListener;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        pauseMenu.fadeOut(0.0F);
        // onRestart runs while the fade is still under way; the menu removes itself after 0.3
        // seconds.
        listener.onRestart();
    }
}
