/*
 * Yes-button handler of ExitScreen: any click calls Gdx.app.exit(), which schedules the
 * application to close.
 */
package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitYesListener extends ClickListener
{
    final ExitScreen screen;

    ExitYesListener(ExitScreen exitScreen)
    {
        screen = exitScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        Gdx.app.exit();
    }
}
