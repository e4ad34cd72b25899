package com.galtara.blockpuzzle.widgets;

import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.e.a.g;

/**
 * Same shape as SoundClickListener, with a 0.9f factor, a different color and no sound.
 */
final class TintClickListener extends g {
    final com.badlogic.gdx.e.a.b_2 button;

    TintClickListener(com.badlogic.gdx.e.a.b_2 button) {
        this.button = button;
    }

    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        this.button.e(0.9f);
        this.button.b(0.95f, 1f, 1f, 1f);
        return true;
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        this.button.e(1f);
        this.button.b(1f, 1f, 1f, 1f);
    }
}
