/*
 * Timer task run two seconds after tutorial step 2 begins; it calls seedMidBoard and shows the
 * second tutorial marker.
 */
package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.utils.Timer;

class TutorialStepTwoTask extends Timer.Task
{
    final GameScreen game;

    TutorialStepTwoTask(GameScreen gameScreen)
    {
        game = gameScreen;
    }

    @Override
    public void run()
    {
        game.board.seedMidBoard();
        game.hud.showTutorialMarker2();
    }
}
