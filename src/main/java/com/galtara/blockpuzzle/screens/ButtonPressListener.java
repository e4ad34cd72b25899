/*
 * Dismisses a tutorial overlay group on the first touch anywhere on it by fading it out and
 * detaching it.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ButtonPressListener extends InputListener {
    final GameHud hud;
    final Group container;
    ButtonPressListener(GameHud hud, Group container) {
        this.hud = hud;
        this.container = container;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The fade lasts 0.1 s; removeActor runs after it, so the overlay stays visible but is
        // fading while the fade plays.
        container.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.removeActor()));
        // Returning false means this listener does not claim the touch, so scene2d never sends it
        // the matching touchUp.
        return false;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }
}
