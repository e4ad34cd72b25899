package com.galtara.blockpuzzle;

/**
 * Callbacks from the menus and dialogs to the game: restart, pause or resume the board, and show
 * the main menu.
 */
public interface LifecycleListener {
    void onRestart();

    void onPauseGame();

    void onResumeGame();

    void onShowMenu();
}
