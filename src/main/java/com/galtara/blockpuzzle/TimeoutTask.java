package com.galtara.blockpuzzle;

import java.util.TimerTask;

/**
 * Runs on the timer's thread and only sets GameBoard.gameOverPending.
 */
class TimeoutTask extends TimerTask {
    final private GameBoard pBoard;

    TimeoutTask(GameBoard board) {
        pBoard = board;
    }

    @Override
    public void run() {
        pBoard.gameOverPending = true;
    }
}
