package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.utils.aq;

/**
 * Second tutorial step: a new board layout and the second marker.
 */
class TutorialStepTwoTask extends aq.a_2
{
    final GameScreen game;

    TutorialStepTwoTask(GameScreen gamescreen)
    {
        game = gamescreen;
    }

    @Override
    public void run()
    {
        game.game.seedMidBoard();
        game.hud.showTutorialMarker2();
    }
}
