package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.c.b_2;
import com.badlogic.gdx.e.a.f;
import com.galtara.services.GameServices;

/**
 * Keeps the menu reference, but a click only calls the global share service.
 */
class ShareClickListener extends b_2 {
    final AbstractMenu menu;
    ShareClickListener(AbstractMenu menu) {this.menu = menu;}
    @Override
    public void b(f event, float x, float y) {
        GameServices.getInstance().share();
    }
}
