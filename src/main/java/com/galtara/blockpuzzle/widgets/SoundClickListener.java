/*
 * Gives an Image a press effect: it shrinks and dims while touched, then returns to full size and
 * color and plays a button sound on release.
 */
package com.galtara.blockpuzzle.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.galtara.blockpuzzle.Assets;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class SoundClickListener extends InputListener {
    final Image button;

    SoundClickListener(Image button) {
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Both values set here are put back to 1f in touchUp.
        this.button.setScale(0.92f);
        this.button.setColor(0.9f, 0.9f, 0.9f, 1f);
        // Returning true claims the touch so this listener receives the matching touchUp.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.button.setScale(1f);
        this.button.setColor(1f, 1f, 1f, 1f);
        // Plays on each such release, whether or not the pointer is still over the button.
        Assets.getSound("sfx/button_press.wav").play();
    }
}
