/*
 * Asks the game services API to share the app when the share button is clicked.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.galtara.services.GameServices;

class ShareClickListener extends ClickListener {
    final AbstractMenu menu;
    ShareClickListener(AbstractMenu menu) {this.menu = menu;}
    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameServices.getApi().shareApp();
    }
}
