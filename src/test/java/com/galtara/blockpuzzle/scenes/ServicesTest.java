/*
 * Robolectric tests that drive the game through GameHarness and check what reaches the ads,
 * billing, leaderboard, analytics, share, rate and build-info services. Most tests call menu() to
 * reach the main menu, then play() to start a board, then lose() to force a loss at a chosen
 * score. The order matters: play() needs the menu's play button, and lose() needs an ONGOING
 * board. lose() and several checks read private state by reflection through field(), setField()
 * and StartTest.provider(), so a renamed field makes them throw NoSuchFieldException. GamePrefs
 * persists across tests, so clearPreferences() wipes it after each one.
 */
package com.galtara.blockpuzzle.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.galtara.blockpuzzle.GameBoard;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.screens.GameOverDialog;
import com.galtara.blockpuzzle.screens.PauseMenu;
import com.galtara.services.AdsManager;
import com.galtara.services.AnalyticsService;
import com.galtara.services.BuildInfo;
import com.galtara.services.GameServices;
import com.galtara.services.GameSettingsImpl;
import com.galtara.services.GamesLeaderboardProvider;
import com.galtara.services.LeaderboardService;
import com.galtara.services.Logger;
import com.galtara.services.PurchaseService;
import com.galtara.services.PurchaseServiceImpl;
import com.galtara.services.games.GameHelper;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.b_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;

import billing.IabHelper;
import billing.IabResult;
import billing.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest
{
    /** Passes the ads calls on to the installed provider and notes them. */
    static class AdsCalls implements AdsManager.AdsProvider
    {
        /**
         * The provider installed before this one. Every call is forwarded to it, so ad behaviour
         * stays the app's own and only the recording is added.
         */
        final AdsManager.AdsProvider real;
        /**
         * One entry per call, in call order, such as "banner admob false". Tests compare the whole
         * list, so an extra or reordered call fails them.
         */
        final List<String> calls = new ArrayList<String>();

        /**
         * Reads the installed provider before installing itself. In the other order, real would be
         * this object and every forwarded call would recurse until the stack overflows. Only calls
         * made after construction are recorded.
         */
        AdsCalls() throws Exception
        {
            real = (AdsManager.AdsProvider) StartTest.provider(AdsManager.class);
            AdsManager.setProvider(this);
        }

        @Override
        public boolean showBanner(String network, boolean visible)
        {
            calls.add("banner " + network + " " + visible);
            return real.showBanner(network, visible);
        }

        @Override
        public boolean showInterstitial(AdsManager.AdsListener listener, String... networks)
        {
            // Networks are comma-joined, so a request for the single network admob is noted as
            // "interstitial admob".
            calls.add("interstitial " + String.join(",", networks));
            return real.showInterstitial(listener, networks);
        }
    }

    @After
    public void clearPreferences()
    {
        // Leave no "ads free" flag, best or count to other tests.
        GamePrefs.getPreferences().clear();
        GamePrefs.flush();
    }

    /**
     * Builds a fresh harness and runs it until the main menu's GameScreen shows a play button,
     * failing the test if runUntil gives up at its limit of 20. The extra run(1f) gives every test
     * the same starting point after the menu has appeared.
     */
    static GameHarness menu()
    {
        GameHarness device = new GameHarness();
        // GamePrefs keeps its Preferences across tests. Not a first-time player: no tutorial.
        GamePrefs.getPreferences().clear();
        // Set after the clear above, which would otherwise wipe it again.
        GamePrefs.setFirstPlay(true);
        assertTrue(device.runUntil(() -> device.screen() instanceof GameScreen && device.find("play-btn") != null, 20));
        device.run(1f);
        return device;
    }

    /**
     * Precondition: the harness shows the main menu GameScreen, as after menu(), or the cast or
     * the play-btn lookup fails. Returns once the board is ONGOING and the play button is gone, so
     * lose() can drag a piece at once.
     */
    static GameScreen play(GameHarness device)
    {
        GameScreen screen = (GameScreen) device.screen();
        device.tap(device.find("play-btn"));
        assertTrue(device.runUntil(() -> screen.board.getState() == GameBoard.GameState.ONGOING && device.find("play-btn") == null, 5));
        return screen;
    }

    /**
     * Looks the field up only on the owner's own runtime class, so a field declared on a
     * superclass is not found and NoSuchFieldException is thrown. setField below has the same
     * limit.
     */
    static Object field(Object owner, String name) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void setField(Object owner, String name, Object value) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * Converts game coordinates, 800 units tall with y growing upward, to screen pixels with y
     * growing downward: y = 0 maps to the full screen height and y = 800 maps to 0. x is divided
     * by the aspect scale and then multiplied by the width. The frame() after each touch lets the
     * game handle it before the next one.
     */
    static void touchAt(GameHarness device, int action, float x, float y)
    {
        device.touch(action, x / MathUtil.getAspectScale() * device.activity.getGraphics().getWidth(),
                (1 - y / 800f) * device.activity.getGraphics().getHeight());
        device.frame();
    }

    /**
     * Loses the game being played: single holes, no two side by side, a block in the left slot,
     * 2x2 squares in the others, and the block dropped into a hole leaves nothing that fits.
     */
    static void lose(GameHarness device, int score) throws Exception
    {
        GameBoard board = ((GameScreen) device.screen()).board;
        // cells is an 8x8 grid read as [row][column]; the loops below overwrite the private type
        // of every cell.
        Object[][] cells = (Object[][]) field(board, "cells");
        for (int r = 0; r < 8; r++)
        {
            for (int c = 0; c < 8; c++)
            {
                // Cells where (c - r + 8) % 4 == 0 get -1 and the rest get 0. Row 0 gets -1 at
                // columns 0 and 4, row 1 at columns 1 and 5, and so on, so no two such cells share
                // a side. Row 4, column 0 gives (0 - 4 + 8) % 4 = 0, the cell the drop below
                // targets.
                setField(cells[r][c], "type", (c - r + 8) % 4 == 0 ? -1 : 0);
            }
        }
        Object[] slots = (Object[]) field(board, "slots");
        Array<?> shapes = (Array<?>) field(board, "shapeLibrary");
        for (int i = 0; i < 3; i++)
        {
            setField(slots[i], "shape", shapes.get(i == 0 ? 0 : 1));
        }
        // The forced score is the one the loss reports, which is why the leaderboard and analytics
        // tests pass 110 and 440.
        setField(board, "score", score);
        // Pressing at the centre of slot 0's hit box picks up its shape.
        Rectangle from = (Rectangle) field(slots[0], "hitBox");
        Rectangle layout = (Rectangle) field(board, "layout");
        // For example, a layout 480 wide gives cell = 60. The move then goes to x = layout.x + 30,
        // the centre of column 0, and y = layout.y + 270 - 100 = layout.y + 170.
        float cell = layout.width / 8;
        touchAt(device, MotionEvent.ACTION_DOWN, from.x + from.width / 2, from.y + from.height / 2);
        // The held shape is drawn 100 units above the finger: this drops it on row 4, column 0.
        touchAt(device, MotionEvent.ACTION_MOVE, layout.x + cell / 2, layout.y + 4.5f * cell - 100);
        touchAt(device, MotionEvent.ACTION_UP, layout.x + cell / 2, layout.y + 4.5f * cell - 100);
        // Checked right after the release frame: the dropped piece must end the game at once, with
        // no move left for the other slots.
        assertEquals(GameBoard.GameState.LOSE_ANIMATION, board.getState());
    }

    /**
     * Builds the result Intent the billing helper parses: the given response code under
     * RESPONSE_CODE, purchase data for the free_ads product, and a fixed signature string.
     */
    static Intent purchaseResult(int response)
    {
        return new Intent().putExtra("RESPONSE_CODE", response)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"free_ads\"}").putExtra("INAPP_DATA_SIGNATURE", "signature");
    }

    /**
     * Reads the saved free_ads flag; false when it was never set.
     */
    static boolean adsFree()
    {
        return GamePrefs.getPreferences().getBoolean("free_ads", false);
    }

    @Test
    public void adsFreeIsNotPaidAndALossStillAsksForAnInterstitial() throws Exception
    {
        GameHarness device = menu();
        // Created after menu(), so only the ads calls made from here on are recorded.
        AdsCalls ads = new AdsCalls();
        device.tap(device.find("main/adsfree-btn"));
        // The billing helper answers a launch at once with response 3, so the purchase fails, this
        // toast shows and the button stays.
        assertEquals("Failed, Please retry in a few seconds.", ShadowToast.getTextOfLatestToast());
        assertFalse(adsFree());
        assertNotNull(device.find("main/adsfree-btn"));

        // No network is registered for interstitials: the failure for "ALL" reaches the screen.
        GameScreen screen = play(device);
        lose(device, 0);
        assertTrue(device.runUntil(() -> screen.state == GameScreen.State.FAILED, 5));
        // Exactly one interstitial request, for admob alone, and no banner call.
        assertEquals(List.of("interstitial admob"), ads.calls);
        // contains with identity true compares by reference: the screen's own back handler must
        // have been removed from the activity's lifecycle listeners.
        assertFalse(device.activity.getLifecycleListeners().contains(screen.backHandler, true));
    }

    @Test
    public void aPaidPurchaseSavesTheFlagHidesTheBannerAndStopsInterstitials() throws Exception
    {
        GameHarness device = menu();
        AdsCalls ads = new AdsCalls();
        device.tap(device.find("main/adsfree-btn"));
        // Test code alone makes it paid: the launched purchase's listener hears a signed purchase.
        Object helper = ((PurchaseServiceImpl) StartTest.provider(PurchaseService.class)).getHelper();
        Field pending = helper.getClass().getDeclaredField("purchaseListener");
        pending.setAccessible(true);
        ((IabHelper.OnIabPurchaseFinishedListener) pending.get(helper)).onIabPurchaseFinished(new IabResult(0, "Success"),
                new Purchase("inapp", "{\"productId\":\"free_ads\"}", "signature"));
        device.frame();
        assertTrue(adsFree());
        // The one recorded call hides the admob banner.
        assertEquals(List.of("banner admob false"), ads.calls);
        assertNull(device.find("main/adsfree-btn"));

        GameScreen screen = play(device);
        lose(device, 0);
        // After the loss the screen waits in ASK and the call count stays at 1, so no interstitial
        // was requested.
        device.run(2.5f);
        assertEquals(GameScreen.State.ASK, screen.state);
        assertEquals(1, ads.calls.size());
    }

    @Test
    public void purchaseCancelAlreadyOwnedAndNotInitialized() throws Exception
    {
        GameHarness device = menu();
        ShadowActivity activity = shadowOf(device.activity);
        List<Boolean> answers = new ArrayList<Boolean>();
        GameServices.getApi().purchaseFreeAds(answers::add);
        // Request code 10001 matches the one the helper kept at launch; handleActivityResult
        // ignores any other code. Each attempt adds two answers: false from the helper's immediate
        // "unavailable" reply at launch, then the answer for the activity result.
        activity.callOnActivityResult(10001, Activity.RESULT_CANCELED, purchaseResult(0));
        assertEquals(List.of(false, false), answers);
        // A purchase whose signature does not verify against the app's key is refused.
        GameServices.getApi().purchaseFreeAds(answers::add);
        // RESULT_OK with response 0 reaches the signature check, which refuses the fixed
        // signature, so answers 3 and 4 are both false.
        activity.callOnActivityResult(10001, Activity.RESULT_OK, purchaseResult(0));
        assertEquals(List.of(false, false, false, false), answers);
        assertFalse(adsFree());

        // "Item already owned" (7) counts as paid.
        GameServices.getApi().purchaseFreeAds(answers::add);
        // The helper passes response 7 on with no purchase. The purchase service is what turns it
        // into true, the sixth answer, and saves the flag.
        activity.callOnActivityResult(10001, Activity.RESULT_OK, purchaseResult(7));
        assertEquals(List.of(false, false, false, false, false, true), answers);
        assertTrue(adsFree());

        // With billing gone the purchase fails at once, before the UI thread.
        ((PurchaseServiceImpl) StartTest.provider(PurchaseService.class)).dispose();
        GameServices.getApi().purchaseFreeAds(answers::add);
        // Index 6 is the seventh answer, the only one this attempt gives.
        assertEquals(false, answers.get(6));
        List<String> logs = FirebaseCrash.getLogs();
        // The newest crash log is the entry line of buyItem, so nothing was logged after it during
        // the failed call.
        assertEquals("buyItem enter", logs.get(logs.size() - 1));
    }

    @Test
    public void leaderboardKeepsScoresWhileSignedOutThenSignsInAndShows() throws Exception
    {
        GameHarness device = menu();
        play(device);
        lose(device, 110);
        // While signed out, submitted scores are kept as a string set in shared preferences
        // instead of being sent.
        GameServices.getApi().submitScore(120);
        GameServices.getApi().submitScore(300);
        SharedPreferences kept = device.activity.getSharedPreferences("GAMESERVICE_SHARED_PREFS", 0);
        assertEquals(Set.of("120", "300"), kept.getStringSet("YOUR_LEADERBOARD_ID", null));

        // Scores submitted before this point are skipped by index below, so only those sent by the
        // tap are compared. The comparison uses a set, which ignores order.
        int sent = b_2.h.getSubmittedScores().size();
        assertTrue(device.runUntil(() -> device.find("lose/score-btn") != null, 5));
        device.run(1.5f);
        // Tapping the score button signs in, sends the kept scores, removes the kept set and
        // starts the leaderboard activity for result with request code 13371337.
        device.tap(device.find("lose/score-btn"));
        Set<Long> scores = new HashSet<Long>();
        for (b_2.h.Score score : b_2.h.getSubmittedScores().subList(sent, b_2.h.getSubmittedScores().size()))
        {
            scores.add(score.score);
        }
        assertEquals(Set.of(120L, 300L), scores);
        assertNull(kept.getStringSet("YOUR_LEADERBOARD_ID", null));
        ShadowActivity.IntentForResult shown = shadowOf(device.activity).getNextStartedActivityForResult();
        assertEquals(b_2.h.ACTION_VIEW_LEADERBOARD_SCORES, shown.intent.getAction());
        assertEquals(13371337, shown.requestCode);

        // Signed in: the board shows at once and a score goes straight to the games service.
        device.tap(device.find("lose/score-btn"));
        assertNotNull(shadowOf(device.activity).getNextStartedActivityForResult());
        GameServices.getApi().submitScore(500);
        // The newest submitted score is 500, and nothing is kept in preferences.
        assertEquals(500L, b_2.h.getSubmittedScores().get(b_2.h.getSubmittedScores().size() - 1).score);
        assertNull(kept.getStringSet("YOUR_LEADERBOARD_ID", null));
    }

    @Test
    public void startStopAndActivityResultsReachTheSignIn() throws Exception
    {
        GameHarness device = menu();
        GamesLeaderboardProvider games = (GamesLeaderboardProvider) StartTest.provider(LeaderboardService.class);
        // A plain Instrumentation delivers onStop and onStart to the activity, and the sign-in
        // state follows them.
        Instrumentation instrumentation = new Instrumentation();
        assertFalse(games.isSignedIn());
        GameServices.getApi().showLeaderboard();
        assertTrue(games.isSignedIn());
        instrumentation.callActivityOnStop(device.activity);
        assertFalse(games.isSignedIn());
        instrumentation.callActivityOnStart(device.activity);
        assertTrue(games.isSignedIn());
        // An activity result with request code 1 and result code 10001 leaves the player signed
        // out. A RESULT_OK for GameHelper.RC_RESOLVE signs them in again.
        shadowOf(device.activity).callOnActivityResult(1, 10001, null);
        assertFalse(games.isSignedIn());
        shadowOf(device.activity).callOnActivityResult(GameHelper.RC_RESOLVE, Activity.RESULT_OK, null);
        assertTrue(games.isSignedIn());
    }

    @Test
    public void analyticsAndLogsReachTrackerFirebaseAndCrashReporting() throws Exception
    {
        GameHarness device = menu();
        // Read from the analytics provider's private field, so this is the very Tracker instance
        // that receives the hits.
        Tracker tracker = (Tracker) field(AnalyticsService.getProvider(), "tracker");
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(device.activity);
        Map<String, String> hit = tracker.getHits().get(tracker.getHits().size() - 1);
        assertEquals("Start", hit.get("&ec"));
        assertEquals("" + GamePrefs.getPlayCount(), hit.get("&ea"));
        FirebaseAnalytics.Event event = firebase.getEvents().get(firebase.getEvents().size() - 1);
        assertEquals("Start", event.name);
        assertEquals(hit.get("&ea"), event.params.getString("action"));

        // The score is rounded down to 200s; a count of 10 or more to 5s.
        GamePrefs.setPlayCount(22);
        GameScreen screen = play(device);
        // Worked example: score 440 rounds down to 400, carried by both the tracker action and the
        // Firebase action. A play count of 22 rounds down to 20, the action of the next Start hit
        // after replay.
        lose(device, 440);
        hit = tracker.getHits().get(tracker.getHits().size() - 1);
        assertEquals("Lose", hit.get("&ec"));
        assertEquals("400", hit.get("&ea"));
        assertEquals("450", hit.get("&ev"));
        assertEquals("400", firebase.getEvents().get(firebase.getEvents().size() - 1).params.getString("action"));
        assertTrue(device.runUntil(() -> device.find("lose/replay-btn") != null, 5));
        device.run(1.5f);
        device.tap(device.find("lose/replay-btn"));
        // Not asserted: if no Start hit arrives in time, the check below reads whatever hit is
        // newest.
        device.runUntil(() -> "Start".equals(tracker.getHits().get(tracker.getHits().size() - 1).get("&ec")), 3);
        assertEquals("20", tracker.getHits().get(tracker.getHits().size() - 1).get("&ea"));

        // Select-content goes to Firebase only.
        int hits = tracker.getHits().size();
        AnalyticsService.logSelectContent("Promo", "campaign", 3);
        event = firebase.getEvents().get(firebase.getEvents().size() - 1);
        assertEquals("select_content", event.name);
        assertEquals("campaign", event.params.getString("item_id"));
        assertEquals(hits, tracker.getHits().size());

        Logger.log("a line");
        Exception error = new Exception("an error");
        Logger.logError(error);
        // Lines from Logger.log and exceptions from Logger.logError both reach crash reporting, as
        // logs and as reports.
        assertTrue(FirebaseCrash.getLogs().contains("a line"));
        assertTrue(FirebaseCrash.getReports().contains(error));
    }

    @Test
    public void shareButtonsStartTheChooserWithTheTextIntent()
    {
        GameHarness device = menu();
        device.tap(device.find("share-btn"));
        checkShare(shadowOf(device.activity).getNextStartedActivity());

        play(device);
        device.tap(device.find("pause-btn"));
        assertTrue(device.runUntil(() -> device.find("pause/play-btn") != null, 3));
        device.run(1f);
        Actor share = device.find("share-btn");
        // The share button found now belongs to the PauseMenu, so the second check covers the
        // pause menu's own button.
        assertTrue(share.getParent() instanceof PauseMenu);
        device.tap(share);
        checkShare(shadowOf(device.activity).getNextStartedActivity());
    }

    /**
     * Checks that the chooser wraps an ACTION_SEND text/plain intent whose text contains a Play
     * Store app link.
     */
    static void checkShare(Intent chooser)
    {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void rateOpensTheStorePageOfThisApp()
    {
        GameHarness device = menu();
        GameServices.getApi().showRate();
        Intent intent = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.galtara.blockpuzzle", intent.getDataString());
    }

    @Test
    public void theGamesBuildInfoIsReportedSoKey51DoesNothing()
    {
        GameHarness device = menu();
        assertTrue(BuildInfo.getProvider() instanceof GameSettingsImpl);
        assertEquals("block.puzzle.midnight", BuildInfo.getGameId());
        assertFalse(BuildInfo.isDebug());
        GameScreen screen = play(device);
        // With isDebug false, this key must neither open a GameOverDialog nor change the ONGOING
        // state within 0.5f of running.
        device.key(51);
        device.run(0.5f);
        assertNull(screen.findActor(GameOverDialog.class));
        assertEquals(GameBoard.GameState.ONGOING, screen.board.getState());
    }
}
