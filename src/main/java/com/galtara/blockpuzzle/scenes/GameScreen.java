/*
 * Main play screen. Each frame the GameBoard is updated and drawn straight through a SpriteBatch,
 * then a Stage holding the GameHud draws on top with the same batch. render watches the board's
 * state: on entering LOSE_ANIMATION it saves a new high score, registers ResetListener and
 * requests an ad with AdCallbackHandler, and on entering LOST it shows the game-over dialog.
 * Listener callbacks pause, resume and restart the board, and a tutorial step counter advances on
 * each line clear.
 */
package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.Timer;
import com.galtara.blockpuzzle.GameBoard;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.blockpuzzle.LifecycleListener;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.screens.GameHud;
import com.galtara.blockpuzzle.screens.GameOverDialog;
import com.galtara.services.AdRequester;
import com.galtara.services.GameServices;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.graphics.GL20;

public class GameScreen
    implements Screen, GameBoard.Listener, LifecycleListener
{
    interface ActorFilter
    {
        boolean matches(Actor actor);
    }

    /**
     * Ad flow state: ASK when a loss starts the ad request, SHOW or FAILED from AdCallbackHandler,
     * and IDLE again on restart.
     */
    public enum State
    {
        IDLE,
        ASK,
        SHOW,
        FAILED
    }


    public GameScreen()
    {
        // The counter starts at 100 when GamePrefs.isFirstPlay() is true and at 1 otherwise; only
        // a start at 1 lets onLinesCleared reach tutorial steps 2 to 4.
        tutorialStep = GamePrefs.isFirstPlay() ? 100 : 1;
        backHandler = new ResetListener(this);
        batch = new SpriteBatch();
        board = new GameBoard();
        hud = new GameHud(this);
        if (tutorialStep == 1)
        {
            board.seedStartBoard();
            hud.showTutorialMarker1();
        }
        FitViewport viewport = new FitViewport(MathUtil.getAspectScale(), GameConfig.VIEWPORT_HEIGHT);
        // The stage shares the board's SpriteBatch, so render ends the batch before the stage
        // draws.
        stage = new Stage(viewport, batch);
        stage.addActor(hud);
        stage.addListener(new BackKeyListener(this));
        backAction = new BackPressHandler(this);
        board.setListener(this);
        // The board begins paused under the main menu.
        board.pause();
        hud.showMainMenu(true);
        bestScore = GamePrefs.getHighScore();
    }

    // Depth-first search for the first actor accepted by the filter
    private Actor findActorIn(Actor actor, ActorFilter filter)
    {
        // Pre-order search: the given actor is tested before its children, the first match in
        // child order wins, and null comes back when nothing matches.
        if (filter.matches(actor))
        {
            return actor;
        }
        if (actor instanceof Group)
        {
            SnapshotArray<Actor> children = ((Group) actor).getChildren();
            for (int index = 0; index < children.size; index++)
            {
                Actor found = findActorIn(children.get(index), filter);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    Actor findActor(Class type)
    {
        return findActorIn(stage.getRoot(), new ClassFilter(this, type));
    }

    /**
     * The guard means only the first call shows the dialog; onRestart clears it for the next game.
     */
    void handleGameOver(boolean fadeIn)
    {
        if (!gameOverHandled)
        {
            gameOverHandled = true;
            // On the loss path, render has already stored any new high score, so the best passed
            // here includes this game.
            hud.showGameOver(board.getScore(), GamePrefs.getHighScore(), fadeIn);
        }
    }

    @Override
    public void render(float delta)
    {
        // Comparing against the state from before update fires the blocks below only on the frame
        // the board enters a state, not on every frame it stays there.
        GameBoard.GameState previousState = board.getState();
        board.update(delta);
        if (board.getState() != previousState && board.getState() == GameBoard.GameState.LOSE_ANIMATION)
        {
            int highScore = GamePrefs.getHighScore();
            // Only a beaten record is saved and submitted; for example, a score of 120 against a
            // best of 150 leaves both untouched.
            if (board.getScore() > highScore)
            {
                GamePrefs.setHighScore(Math.max(highScore, board.getScore()));
                GameServices.getApi().submitScore(board.getScore());
            }
            state = State.ASK;
            // backHandler is passed here and later to the matching call on LOST, in onAdFailed, in
            // onRestart and inside ResetListener itself.
            Gdx.app.addLifecycleListener(backHandler);
            AdRequester.getRequester().requestAd(new AdCallbackHandler(this));
        }
        if (board.getState() != previousState && board.getState() == GameBoard.GameState.LOST)
        {
            Gdx.app.removeLifecycleListener(backHandler);
            // The dialog fades in on the path through LOST; ResetListener passes false.
            handleGameOver(true);
        }
        hud.setScore(board.getScore());
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // The board covers the whole window in its own projection, aspect-scale units wide and
        // VIEWPORT_HEIGHT high; resetting glViewport undoes the letterboxed viewport left by the
        // previous frame's stage apply.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Matrix4 matrix4 = new Matrix4();
        matrix4.setToOrtho(0.0F, MathUtil.getAspectScale(), 0.0F, GameConfig.VIEWPORT_HEIGHT, 0.0F, 1.0F);
        batch.setProjectionMatrix(matrix4);
        batch.setTransformMatrix(new Matrix4());
        batch.begin();
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        board.draw(batch);
        batch.end();
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The stage's FitViewport is applied after the board is drawn, so the HUD keeps its
        // letterboxed layout above the board.
        stage.getViewport().apply();
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height)
    {
        stage.getViewport().update(width, height, false);
    }

    @Override
    public void show()
    {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide()
    {
    }

    @Override
    public void pause()
    {
        // The game-over dialog's counting stops while the app is paused and continues on resume,
        // wherever the dialog sits in the stage tree.
        GameOverDialog gameOverDialog = (GameOverDialog)findActor(GameOverDialog.class);
        if (gameOverDialog != null)
        {
            gameOverDialog.pauseCounting();
        }
    }

    @Override
    public void resume()
    {
        GameOverDialog gameOverDialog = (GameOverDialog)findActor(GameOverDialog.class);
        if (gameOverDialog != null)
        {
            gameOverDialog.resumeCounting();
        }
    }

    @Override
    public void dispose()
    {
        batch.dispose();
    }

    @Override
    public void onRestart()
    {
        // Undoes the loss set-up: it unregisters ResetListener, returns the ad state to IDLE and
        // clears the game-over guard before the board restarts.
        Gdx.app.removeLifecycleListener(backHandler);
        state = State.IDLE;
        gameOverHandled = false;
        hud.setBestScore(GamePrefs.getHighScore());
        board.requestRestart();
    }

    @Override
    public void onPauseGame()
    {
        board.pause();
    }

    @Override
    public void onResumeGame()
    {
        board.resume();
    }

    @Override
    public void onShowMenu()
    {
        hud.showMainMenu(false);
    }

    @Override
    public void onLinesCleared()
    {
        // Each line clear advances the tutorial. Steps 2 and 3 seed a new board after two seconds,
        // step 4 stores the prefs flag, and higher steps do nothing.
        tutorialStep++;
        switch (tutorialStep)
        {
        case 2:
            Timer.schedule(new TutorialStepTwoTask(this), 2.0F);
            System.out.println("TUT2");
            break;

        case 3:
            Timer.schedule(new TutorialStepThreeTask(this), 2.0F);
            System.out.println("TUT3");
            break;

        case 4:
            GamePrefs.setFirstPlay(true);
            System.out.println("FINISHED!");
            break;

        default:
            break;
        }
    }

    /**
     * Static, so each new GameScreen replaces the action that BackKeyListener runs.
     */
    public static Runnable backAction = null;
    private SpriteBatch batch;
    GameBoard board;
    private boolean gameOverHandled;
    GameHud hud;
    final com.badlogic.gdx.LifecycleListener backHandler;
    private Stage stage;
    private int tutorialStep;
    State state;
    private int bestScore;

}
