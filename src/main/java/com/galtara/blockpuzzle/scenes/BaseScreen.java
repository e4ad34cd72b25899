/*
 * Base for simple scene2d screens: one Stage with a FitViewport, input routed to it on show,
 * cleared to black and drawn each frame, and disposed with the screen.
 */
package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.Screen;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.MathUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.graphics.GL20;

public abstract class BaseScreen
    implements Screen
{

    public BaseScreen()
    {
        stage = new Stage(new FitViewport(MathUtil.getAspectScale(), GameConfig.VIEWPORT_HEIGHT));
        // buildStage runs inside this constructor, before a subclass's own field initialisers, so
        // it must not rely on subclass fields.
        buildStage(stage);
    }

    @Override
    public void show()
    {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void resize(int width, int height)
    {
        stage.getViewport().update(width, height, false);
    }

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Standard alpha blending, so partly transparent actors mix with what lies behind them.
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        stage.act(delta);
        stage.getViewport().apply();
        stage.draw();
    }

    abstract void buildStage(Stage stage);

    @Override
    public void dispose()
    {
        stage.dispose();
    }

    private Stage stage;
}
