package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.c.b_2;
import com.badlogic.gdx.e.a.f;
import com.galtara.services.GameServices;

/**
 * Each click creates a fresh ResultListener bound to this listener and starts a new ads-free
 * purchase, so repeated clicks start repeated requests.
 */
class AdsFreeListener extends b_2 {
    final MainMenuScreen menu;
    final com.badlogic.gdx.e.a.b.b_2 button;
    AdsFreeListener(MainMenuScreen menu, com.badlogic.gdx.e.a.b.b_2 button) {
        this.menu = menu;
        this.button = button;
    }
    @Override
    public void b(f event, float x, float y) {
        ResultListener listener = new ResultListener(this);
        GameServices.getInstance().purchaseAdsFree(listener);
    }
}
