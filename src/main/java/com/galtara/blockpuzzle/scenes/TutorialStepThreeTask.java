/*
 * Timer task run two seconds after tutorial step 3 begins; it calls seedCrossBoard on the screen's
 * board.
 */
package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.utils.Timer;

class TutorialStepThreeTask extends Timer.Task
{
    final GameScreen game;

    TutorialStepThreeTask(GameScreen gameScreen)
    {
        game = gameScreen;
    }

    @Override
    public void run()
    {
        game.board.seedCrossBoard();
    }
}
