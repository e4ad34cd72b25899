package com.galtara.net;

import com.badlogic.gdx.e.a.c.j;
import com.badlogic.gdx.graphics.g2d.r;

public class AnimatedSprite extends com.badlogic.gdx.e.a.b.b_2 {

    private float elapsed = 0.0f;

    com.badlogic.gdx.graphics.g2d.a_2 atlas;

    public AnimatedSprite (com.badlogic.gdx.graphics.g2d.a_2 atlas)
    {
        super((r) atlas.a(0.0f));
        this.atlas = atlas;
    }

    // Advances the animation and shows the current looping frame
    @Override
    public void a(final float delta)
    {
        elapsed += delta;
        ((j)x()).a((r) atlas.a(elapsed, true));
        super.a(delta);
    }
}
