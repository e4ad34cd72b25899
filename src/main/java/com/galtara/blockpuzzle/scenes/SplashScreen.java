package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.Screen;
import com.galtara.blockpuzzle.GameConfig;

public class SplashScreen
    implements Screen
{
    public interface ReadyCallback
    {
        void onReady();
    }


    /**
     * The callback may be null; then the screen keeps drawing and never reports readiness.
     */
    public SplashScreen(com.badlogic.gdx.assets.AssetManager assetManager, ReadyCallback readyCallback)
    {
        callback = readyCallback;
        assets = assetManager;
    }

    @Override
    public void show()
    {
        logo = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.graphics.Texture(com.badlogic.gdx.Gdx.files.internal("splash.png")));
        stage = new com.badlogic.gdx.scenes.scene2d.Stage(new com.badlogic.gdx.utils.viewport.FitViewport(GameConfig.VIEWPORT_WIDTH, GameConfig.VIEWPORT_HEIGHT));
        stage.addActor(logo);
    }

    @Override
    public void render(float delta)
    {
        com.badlogic.gdx.Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        com.badlogic.gdx.Gdx.gl.glClear(16384);
        // This is checked every frame, so onReady runs on each frame this holds, not once.
        if (assets.update() && callback != null)
        {
            callback.onReady();
        }
        // Placement is recomputed every frame from the stage and logo values.
        logo.setPosition((stage.getWidth() - logo.getWidth()) / 2.0F, (stage.getHeight() - logo.getHeight()) / 2.0F);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height)
    {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void hide()
    {
        com.badlogic.gdx.Gdx.input.setInputProcessor(null);
    }

    @Override
    public void dispose()
    {
        stage.dispose();
        ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) logo.getDrawable()).getRegion().getTexture().dispose();
    }

    private com.badlogic.gdx.scenes.scene2d.ui.Image logo;
    private com.badlogic.gdx.assets.AssetManager assets;
    private ReadyCallback callback;
    private com.badlogic.gdx.scenes.scene2d.Stage stage;
}
