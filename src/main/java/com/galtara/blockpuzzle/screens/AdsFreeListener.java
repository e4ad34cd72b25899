/*
 * Starts the free-ads purchase through GameServices when its button is clicked, and keeps the main
 * menu and the button so the purchase callback can reach them.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.galtara.services.GameServices;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class AdsFreeListener extends ClickListener {
    final MainMenuScreen menu;
    final Image button;
    AdsFreeListener(MainMenuScreen menu, Image button) {
        this.menu = menu;
        this.button = button;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The callback gets this listener, whose package-visible menu and button fields are its
        // route back to the menu screen.
        AdsFreeRewardCallback listener = new AdsFreeRewardCallback(this);
        GameServices.getApi().purchaseFreeAds(listener);
    }
}
