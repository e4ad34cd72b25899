package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The field named button holds the tutorial container, not a button.
 */
class ButtonPressListener extends InputListener {
    final GameHud hud;
    final Group button;
    ButtonPressListener(GameHud hud, Group button) {
        this.hud = hud;
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The int parameter named button shadows the field, so this.button is required to reach
        // the container.
        this.button.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.removeActor()));
        return false;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }
}
