package com.galtara.blockpuzzle.scenes;

/**
 * The stored screen is never read; the click handling depends on nothing but the call below.
 */
class ExitYesListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final ExitScreen screen;

    ExitYesListener(ExitScreen exitScreen)
    {
        screen = exitScreen;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        com.badlogic.gdx.Gdx.app.exit();
    }
}
