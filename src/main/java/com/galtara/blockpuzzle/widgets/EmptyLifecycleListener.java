package com.galtara.blockpuzzle.widgets;

import com.badlogic.gdx.l;

public class EmptyLifecycleListener implements l {
    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
