package com.galtara.blockpuzzle.scenes;

/**
 * The stored screen is never read; the click handling depends on nothing but the call below.
 */
class ExitYesListener extends com.badlogic.gdx.e.a.c.b_2
{
    final ExitScreen screen;

    ExitYesListener(ExitScreen exitscreen)
    {
        screen = exitscreen;
    }

    @Override
    public void b(com.badlogic.gdx.e.a.f event, float x, float y)
    {
        com.badlogic.gdx.g.a.d();
    }
}
