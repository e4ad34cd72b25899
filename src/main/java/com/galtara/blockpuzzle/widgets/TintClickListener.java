/*
 * Same press-and-release pattern for any Actor, with a deeper shrink and a slight drop in red
 * instead of dimming, and no sound.
 */
package com.galtara.blockpuzzle.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TintClickListener extends InputListener {
    final Actor button;

    TintClickListener(Actor button) {
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.button.setScale(0.9f);
        this.button.setColor(0.95f, 1f, 1f, 1f);
        // Claiming the touch makes sure touchUp later restores scale and color.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.button.setScale(1f);
        this.button.setColor(1f, 1f, 1f, 1f);
    }
}
