/*
 * Loading screen: show builds a logo from splash.png, and each render advances the AssetManager,
 * calls the ready callback once every asset has loaded, and keeps the logo centred.
 */
package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.Screen;
import com.galtara.blockpuzzle.GameConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.graphics.GL20;

public class SplashScreen
    implements Screen
{
    public interface ReadyCallback
    {
        void onReady();
    }


    public SplashScreen(AssetManager assetManager, ReadyCallback readyCallback)
    {
        callback = readyCallback;
        assets = assetManager;
    }

    @Override
    public void show()
    {
        // This texture does not come from the AssetManager, so dispose releases it directly; stage
        // and logo exist only after show.
        logo = new Image(new Texture(Gdx.files.internal("splash.png")));
        stage = new Stage(new FitViewport(GameConfig.VIEWPORT_WIDTH, GameConfig.VIEWPORT_HEIGHT));
        stage.addActor(logo);
    }

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update() returns true on every frame once loading is done, so onReady repeats each frame
        // until this screen stops rendering; with a null callback the screen only waits.
        if (assets.update() && callback != null)
        {
            callback.onReady();
        }
        // Re-centred every frame from the stage size; for example, a logo 300 wide in a stage 480
        // wide sits at x = 90.
        logo.setPosition((stage.getWidth() - logo.getWidth()) / 2.0F, (stage.getHeight() - logo.getHeight()) / 2.0F);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height)
    {
        // true re-centres the camera on the world, which the centring in render relies on.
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
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void dispose()
    {
        stage.dispose();
        ((TextureRegionDrawable) logo.getDrawable()).getRegion().getTexture().dispose();
    }

    private Image logo;
    private AssetManager assets;
    private ReadyCallback callback;
    private Stage stage;
}
