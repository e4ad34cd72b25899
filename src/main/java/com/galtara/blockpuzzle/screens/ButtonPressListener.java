package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.a.a_2;
import com.badlogic.gdx.e.a.e;
import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.e.a.g;

/**
 * The field named button holds the tutorial container, not a button.
 */
class ButtonPressListener extends g {
    final GameHud hud;
    final e button;
    ButtonPressListener(GameHud hud, e button) {
        this.hud = hud;
        this.button = button;
    }

    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        // The int parameter named button shadows the field, so this.button is required to reach
        // the container.
        this.button.a(a_2.a(a_2.a(0.1f), a_2.a()));
        return false;
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
    }
}
