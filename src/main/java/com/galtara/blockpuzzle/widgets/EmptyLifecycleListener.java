/*
 * Gives each LifecycleListener callback an empty body, so pause, resume and dispose do nothing.
 */
package com.galtara.blockpuzzle.widgets;

import com.badlogic.gdx.LifecycleListener;

public class EmptyLifecycleListener implements LifecycleListener {
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
