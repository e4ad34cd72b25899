/*
 * Sends a play-button click to the menu's subclass through onPlay.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class PlayClickListener extends ClickListener {
    final AbstractMenu menu;
    PlayClickListener(AbstractMenu menu) {
        this.menu = menu;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.onPlay();
    }
}
