package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.o;
import com.badlogic.gdx.utils.aj;
import com.badlogic.gdx.utils.aq;
import com.galtara.blockpuzzle.GameBoard;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.blockpuzzle.LifecycleListener;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.screens.GameHud;
import com.galtara.blockpuzzle.screens.GameOverDialog;
import com.galtara.services.AdRequester;
import com.galtara.services.GameServices;

/**
 * Runs the board, the HUD stage, the game-over flow and the tutorial steps.
 */
public class GameScreen
    implements o, GameBoard.Listener, LifecycleListener
{
    interface ActorFilter
    {
        boolean matches(com.badlogic.gdx.e.a.b_2 actor);
    }

    public enum State
    {
        IDLE,
        ASK,
        SHOW,
        FAILED
    }


    public GameScreen()
    {
        // A finished tutorial starts at 100, so the increments in onLinesCleared stay clear of
        // cases 2 to 4.
        tutorialStep = GamePrefs.isTutorialDone() ? 100 : 1;
        backHandler = new ResetListener(this);
        batch = new com.badlogic.gdx.graphics.g2d.o();
        game = new GameBoard();
        hud = new GameHud(this);
        if (tutorialStep == 1)
        {
            // Only a first-time player gets the seeded board and the first marker.
            game.seedStartBoard();
            hud.showTutorialMarker1();
        }
        com.badlogic.gdx.utils.c.a_2 viewport = new com.badlogic.gdx.utils.c.a_2(MathUtil.getAspectScale(), GameConfig.VIEWPORT_HEIGHT);
        stage = new com.badlogic.gdx.e.a.i(viewport, batch);
        stage.b(hud);
        stage.a(new BackKeyListener(this));
        // This static field is replaced by each new GameScreen, and BackKeyListener reads the most
        // recent one.
        backAction = new BackPressHandler(this);
        game.setListener(this);
        // The board starts paused behind the main menu until a listener call resumes it.
        game.pause();
        hud.showMainMenu(true);
        bestScore = GamePrefs.getHighScore();
    }

    // Depth-first search for the first actor accepted by the filter
    private com.badlogic.gdx.e.a.b_2 findActorIn(com.badlogic.gdx.e.a.b_2 actor, ActorFilter filter)
    {
        if (filter.matches(actor))
        {
            return actor;
        }
        if (actor instanceof com.badlogic.gdx.e.a.e)
        {
            aj children = ((com.badlogic.gdx.e.a.e) actor).z();
            for (int index = 0; index < children.b; index++)
            {
                com.badlogic.gdx.e.a.b_2 found = findActorIn((com.badlogic.gdx.e.a.b_2) children.a(index), filter);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    com.badlogic.gdx.e.a.b_2 findActor(Class type)
    {
        return findActorIn(stage.j(), new ClassFilter(this, type));
    }

    /**
     * The guard means only the first call shows the dialog; onShow clears it for the next game.
     */
    void handleGameOver(boolean flag)
    {
        if (!gameOverHandled)
        {
            gameOverHandled = true;
            hud.showGameOver(game.getScore(), GamePrefs.getHighScore(), flag);
        }
    }

    @Override
    public void a(float delta)
    {
        // Each state is compared with the one from before the update, so each branch runs once per
        // transition and not every frame.
        GameBoard.GameState previousState = game.getState();
        game.update(delta);
        if (game.getState() != previousState && game.getState() == GameBoard.GameState.LOSE_ANIMATION)
        {
            int highScore = GamePrefs.getHighScore();
            // A score only equal to the best is neither saved nor submitted.
            if (game.getScore() > highScore)
            {
                GamePrefs.setHighScore(Math.max(highScore, game.getScore()));
                GameServices.getInstance().submitScore(game.getScore());
            }
            state = State.ASK;
            // backHandler is passed here and later to the matching call on LOST, in onAdFailed, in
            // onShow and inside ResetListener itself.
            com.badlogic.gdx.g.a.a(backHandler);
            AdRequester.getInstance().requestAd(new AdCallbackHandler(this));
        }
        if (game.getState() != previousState && game.getState() == GameBoard.GameState.LOST)
        {
            com.badlogic.gdx.g.a.b(backHandler);
            // The true flag marks the path through LOST; ResetListener passes false.
            handleGameOver(true);
        }
        hud.setScore(game.getScore());
        com.badlogic.gdx.g.g.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        com.badlogic.gdx.g.g.glClear(16384);
        com.badlogic.gdx.g.g.glEnable(3042);
        com.badlogic.gdx.g.g.glBlendFunc(770, 771);
        com.badlogic.gdx.g.g.glViewport(0, 0, com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b());
        Matrix4 matrix4 = new Matrix4();
        // The projection uses the same aspect-scaled width and viewport height as the stage's
        // viewport.
        matrix4.a(0.0F, MathUtil.getAspectScale(), 0.0F, GameConfig.VIEWPORT_HEIGHT, 0.0F, 1.0F);
        batch.b(matrix4);
        batch.a(new Matrix4());
        batch.a();
        batch.a(1.0F, 1.0F, 1.0F, 1.0F);
        // The board is drawn before the stage calls, so the HUD comes after it.
        game.draw(batch);
        batch.b();
        batch.a(1.0F, 1.0F, 1.0F, 1.0F);
        stage.g().a();
        stage.b();
        stage.a();
    }

    @Override
    public void a(int width, int height)
    {
        stage.g().a(width, height, false);
    }

    @Override
    public void a()
    {
        com.badlogic.gdx.g.d.a(stage);
    }

    @Override
    public void d()
    {
    }

    @Override
    public void b()
    {
        // Null when no GameOverDialog is on the stage; there is nothing to pause then.
        GameOverDialog gameoverdialog = (GameOverDialog)findActor(GameOverDialog.class);
        if (gameoverdialog != null)
        {
            gameoverdialog.pauseCounting();
        }
    }

    @Override
    public void c()
    {
        GameOverDialog gameoverdialog = (GameOverDialog)findActor(GameOverDialog.class);
        if (gameoverdialog != null)
        {
            gameoverdialog.resumeCounting();
        }
    }

    @Override
    public void e()
    {
        batch.c();
    }

    @Override
    public void onShow()
    {
        // A restart drops any pending game-over flow and re-arms handleGameOver for the next loss.
        com.badlogic.gdx.g.a.b(backHandler);
        state = State.IDLE;
        gameOverHandled = false;
        // The best score is refreshed before the board restarts, so the HUD shows any record just
        // saved.
        hud.setBestScore(GamePrefs.getHighScore());
        game.requestRestart();
    }

    @Override
    public void onHide()
    {
        game.pause();
    }

    @Override
    public void onPause()
    {
        // Resumes the board, whatever the method name suggests.
        game.resume();
    }

    @Override
    public void onResume()
    {
        hud.showMainMenu(false);
    }

    @Override
    public void onLinesCleared()
    {
        // This increments on every clear, even after the tutorial; only values 2 to 4 act.
        tutorialStep++;
        switch (tutorialStep)
        {
        case 2:
            aq.b(new TutorialStepTwoTask(this), 2.0F);
            System.out.println("TUT2");
            break;

        case 3:
            aq.b(new TutorialStepThreeTask(this), 2.0F);
            System.out.println("TUT3");
            break;

        case 4:
            // The third clear ends the tutorial by calling setFirstPlay(true).
            GamePrefs.setFirstPlay(true);
            System.out.println("FINISHED!");
            break;

        default:
            break;
        }
    }

    public static Runnable backAction = null;
    private com.badlogic.gdx.graphics.g2d.o batch;
    GameBoard game;
    private boolean gameOverHandled;
    GameHud hud;
    final com.badlogic.gdx.l backHandler;
    private com.badlogic.gdx.e.a.i stage;
    private int tutorialStep;
    State state;
    private int bestScore;

}
