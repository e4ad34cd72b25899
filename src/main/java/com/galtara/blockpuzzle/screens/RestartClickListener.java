package com.galtara.blockpuzzle.screens;

import com.galtara.blockpuzzle.LifecycleListener;

/**
 * Restarting: the pause menu runs fadeTo(0.0F), then the listener's onRestart.
 */
class RestartClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final PauseMenu pauseMenu;
    final LifecycleListener listener;

    RestartClickListener(PauseMenu pausemenu, LifecycleListener lifecyclelistener)
    {
        pauseMenu = pausemenu;
        listener = lifecyclelistener;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        pauseMenu.fadeTo(0.0F);
        listener.onRestart();
    }
}
