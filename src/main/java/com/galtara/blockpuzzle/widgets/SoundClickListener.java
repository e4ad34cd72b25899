package com.galtara.blockpuzzle.widgets;

import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.e.a.g;
import com.galtara.blockpuzzle.Assets;

final class SoundClickListener extends g {
    final com.badlogic.gdx.e.a.b.b_2 button;

    SoundClickListener(com.badlogic.gdx.e.a.b.b_2 button) {
        this.button = button;
    }

    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        // Both values set here are put back to 1f in b.
        this.button.e(0.92f);
        this.button.b(0.9f, 0.9f, 0.9f, 1f);
        return true;
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        this.button.e(1f);
        this.button.b(1f, 1f, 1f, 1f);
        // Plays only on release, after scale and color are restored; looked up by path on each
        // press.
        Assets.getSound("sfx/button_press.wav").a();
    }
}
