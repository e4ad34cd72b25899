/*
 * When its Timer fires, it sets gameOverPending on the given board and does nothing else; it runs
 * on the Timer's thread.
 */
package com.galtara.blockpuzzle;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final private GameBoard board;

    TimeoutTask(GameBoard board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.gameOverPending = true;
    }
}
