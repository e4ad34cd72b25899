package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.o;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.MathUtil;

/**
 * Shared setup for screens that hold one stage.
 */
public abstract class BaseScreen
    implements o
{

    public BaseScreen()
    {
        // buildStage runs inside this constructor. A subclass's own field initialisers have not
        // run yet when it is called, so buildStage must not depend on them.
        stage = new com.badlogic.gdx.e.a.i(new com.badlogic.gdx.utils.c.a_2(MathUtil.getAspectScale(), GameConfig.VIEWPORT_HEIGHT));
        buildStage(stage);
    }

    @Override
    public void a()
    {
        com.badlogic.gdx.g.d.a(stage);
    }

    @Override
    public void a(int width, int height)
    {
        stage.g().a(width, height, false);
    }

    @Override
    public void a(float delta)
    {
        // The clear and blend setup come before any stage calls, on every frame.
        com.badlogic.gdx.g.g.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        com.badlogic.gdx.g.g.glClear(16384);
        com.badlogic.gdx.g.g.glEnable(3042);
        com.badlogic.gdx.g.g.glBlendFunc(770, 771);
        stage.a(delta);
        stage.g().a();
        stage.a();
    }

    abstract void buildStage(com.badlogic.gdx.e.a.i stage);

    @Override
    public void e()
    {
        stage.c();
    }

    private com.badlogic.gdx.e.a.i stage;
}
