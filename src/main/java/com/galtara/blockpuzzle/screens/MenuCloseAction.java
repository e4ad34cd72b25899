package com.galtara.blockpuzzle.screens;

/**
 * Calls menu.remove() first and onClosed() only after it.
 */
class MenuCloseAction implements Runnable {
    final AbstractMenu menu;
    MenuCloseAction(AbstractMenu menu) {
        this.menu = menu;
    }
    @Override
    public void run() {
        menu.remove();
        menu.onClosed();
    }
}
