package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.c.b_2;
import com.badlogic.gdx.e.a.f;

/**
 * Play button click; the subclass decides what starting play means.
 */
class PlayClickListener extends b_2 {
    final AbstractMenu menu;
    PlayClickListener(AbstractMenu menu) {
        this.menu = menu;
    }
    @Override
    public void b(f event, float x, float y) {
        menu.onPlay();
    }
}
