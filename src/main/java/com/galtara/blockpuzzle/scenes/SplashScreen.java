package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.o;
import com.galtara.blockpuzzle.GameConfig;

public class SplashScreen
    implements o
{
    public interface ReadyCallback
    {
        void onReady();
    }


    /**
     * The callback may be null; then the screen keeps drawing and never reports readiness.
     */
    public SplashScreen(com.badlogic.gdx.a.e assetManager, ReadyCallback readycallback)
    {
        callback = readycallback;
        assets = assetManager;
    }

    @Override
    public void a()
    {
        logo = new com.badlogic.gdx.e.a.b.b_2(new com.badlogic.gdx.graphics.o(com.badlogic.gdx.g.e.b("splash.png")));
        stage = new com.badlogic.gdx.e.a.i(new com.badlogic.gdx.utils.c.a_2(GameConfig.VIEWPORT_WIDTH, GameConfig.VIEWPORT_HEIGHT));
        stage.b(logo);
    }

    @Override
    public void a(float delta)
    {
        // Clearing before setting the colour means each frame clears with the colour set on the
        // previous frame.
        com.badlogic.gdx.g.g.glClear(16384);
        com.badlogic.gdx.g.g.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        // This is checked every frame, so onReady runs on each frame this holds, not once.
        if (assets.a() && callback != null)
        {
            callback.onReady();
        }
        // Placement is recomputed every frame from the stage and logo values.
        logo.a((stage.h() - logo.k()) / 2.0F, (stage.i() - logo.l()) / 2.0F);
        stage.a(delta);
        stage.a();
    }

    @Override
    public void a(int width, int height)
    {
        stage.g().a(width, height, true);
    }

    @Override
    public void b()
    {
    }

    @Override
    public void c()
    {
    }

    @Override
    public void d()
    {
        com.badlogic.gdx.g.d.a(null);
    }

    @Override
    public void e()
    {
        stage.c();
    }

    private com.badlogic.gdx.e.a.b.b_2 logo;
    private com.badlogic.gdx.a.e assets;
    private ReadyCallback callback;
    private com.badlogic.gdx.e.a.i stage;
}
