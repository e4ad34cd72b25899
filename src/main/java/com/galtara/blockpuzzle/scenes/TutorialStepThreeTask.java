package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.utils.aq;

/**
 * Third tutorial step: it only reseeds the board and shows no marker.
 */
class TutorialStepThreeTask extends aq.a_2
{
    final GameScreen game;

    TutorialStepThreeTask(GameScreen gamescreen)
    {
        game = gamescreen;
    }

    @Override
    public void run()
    {
        game.game.seedCrossBoard();
    }
}
