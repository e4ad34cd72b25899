package com.galtara.blockpuzzle;

/**
 * Callbacks for screen show and hide and for application pause and resume.
 */
public interface LifecycleListener {
    void onShow();

    void onHide();

    void onPause();

    void onResume();
}
