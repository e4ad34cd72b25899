package com.galtara.blockpuzzle.widgets;

import com.badlogic.gdx.e.a.j;

public class ButtonUtils {
    public static com.badlogic.gdx.e.a.b.b_2 createSoundButton(com.badlogic.gdx.e.a.b.d style, String text, float x, float y) {
        com.badlogic.gdx.e.a.b.b_2 button = new com.badlogic.gdx.e.a.b.b_2(style, text);
        // Origin at the center so the press scaling stays centered
        button.d(button.k() / 2, button.l() / 2);
        // Offsets by half of k() and l() so (x, y) lands mid-button; e.g. k()=200, x=400 gives
        // 300.
        button.a(x - button.k() / 2, y - button.l() / 2);
        button.a(j.enabled);
        button.a(new SoundClickListener(button));
        return button;
    }

    /**
     * Only delegates to centerForTint.
     */
    public static void addTintEffect(com.badlogic.gdx.e.a.b_2 actor) {
        centerForTint(actor);
    }

    public static void centerForTint(com.badlogic.gdx.e.a.b_2 actor) {
        actor.d(actor.k() / 2, actor.l() / 2);
        actor.a(new TintClickListener(actor));
    }

    public static void placeAt(com.badlogic.gdx.e.a.b_2 actor, float x, float y) {
        actor.d(actor.k() / 2, actor.l() / 2);
        actor.a(x - actor.k() / 2, y - actor.l() / 2);
    }

    /**
     * Same placement as createSoundButton, but without the j.enabled call or a listener, so no
     * press effect or sound.
     */
    public static com.badlogic.gdx.e.a.b.b_2 createPlainButton(com.badlogic.gdx.e.a.b.d style, String text, float x, float y) {
        com.badlogic.gdx.e.a.b.b_2 button = new com.badlogic.gdx.e.a.b.b_2(style, text);
        button.d(button.k() / 2, button.l() / 2);
        button.a(x - button.k() / 2, y - button.l() / 2);
        return button;
    }
}
