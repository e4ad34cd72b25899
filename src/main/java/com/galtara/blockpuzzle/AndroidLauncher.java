/*
 * Android entry activity for the game. It places the libGDX game view inside a RelativeLayout root
 * that also serves as the ad container, and registers Android implementations with the static
 * service holders. It then sets up ads and analytics. The leaderboard provider connects in onStart
 * and disconnects in onStop. Activity results go to the purchase helper first and then to the
 * leaderboard provider. Once the game view exists, key events go straight to it.
 */
package com.galtara.blockpuzzle;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtara.services.AchievementsService;
import com.galtara.services.AdsManager;
import com.galtara.services.AnalyticsService;
import com.galtara.services.AndroidAdsServiceImpl;
import com.galtara.services.AndroidAppInfoProvider;
import com.galtara.services.AndroidRateProvider;
import com.galtara.services.AppInfo;
import com.galtara.services.CrashReporter;
import com.galtara.services.FirebaseAnalyticsProvider;
import com.galtara.services.GameSettingsImpl;
import com.galtara.services.GamesLeaderboardProvider;
import com.galtara.services.LeaderboardService;
import com.galtara.services.Logger;
import com.galtara.services.PurchaseService;
import com.galtara.services.PurchaseServiceImpl;
import com.galtara.services.RateService;
import com.galtara.services.ShareAppAction;
import com.galtara.admob.AdmobAds;

import java.util.List;
import com.google.android.gms.ads.MobileAds;

public class AndroidLauncher extends AndroidApplication
{
    /**
     * Shared with AdmobAds as its ad container, so ad views end up as siblings of the game view.
     */
    protected RelativeLayout rootLayout = null;
    protected View gameView = null;
    protected GamesLeaderboardProvider leaderboardProvider;
    protected PurchaseServiceImpl purchaseService;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // App info, build info and the log sink are registered before the game view is created, so
        // they are in place when the game starts.
        super.onCreate(savedInstanceState);
        AppInfo.setProvider(new AndroidAppInfoProvider());
        com.galtara.services.BuildInfo.setProvider(new GameSettingsImpl());
        Logger.setSink(new CrashReporter());

        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Limits the libGDX network executor to one thread, so Gdx.net requests such as
        // ImageLoader downloads run one at a time.
        config.maxNetThreads = 1;
        gameView = initializeForView(new BlockPuzzleGame(), config);

        rootLayout = new RelativeLayout(this);
        // The game view is added first; a RelativeLayout draws children in insertion order, so
        // views added later, such as the banner, are drawn over it.
        rootLayout.addView(gameView);

        setContentView(rootLayout);

        // Facebook SDK and app events
        com.facebook.r.a("");
        com.facebook.r.a(this);
        com.facebook.appevents.p.a(getApplication());

        // Kept in a field because onActivityResult needs its helper. It is also added as a
        // lifecycle listener so it follows the app's pause, resume and dispose events.
        purchaseService = new PurchaseServiceImpl(this);
        addLifecycleListener(purchaseService);
        PurchaseService.setProvider(purchaseService);

        leaderboardProvider = new GamesLeaderboardProvider(this, 1);
        AchievementsService.setProvider(new ShareAppAction(this));
        LeaderboardService.setProvider(leaderboardProvider);
        RateService.setProvider(new AndroidRateProvider());

        // Must come after rootLayout is built, because the ad network and service builder both
        // take it as their container.
        setupAds(rootLayout);
        initializeAnalytics();
    }

    private void setupAds(final RelativeLayout rootLayout)
    {
        AndroidAdsServiceImpl.Builder builder = new AndroidAdsServiceImpl.Builder(this, rootLayout);
        MobileAds.initialize(this, "");
        // Collects the ad types this network serves. A type is added only in the branch that also
        // starts loading that ad.
        Array<AdsManager.AdType> adTypes = new Array<AdsManager.AdType>();
        AdmobAds adNetwork = new AdmobAds(this, rootLayout, "");
        if (!"".equals(""))
        {
            adTypes.add(AdsManager.AdType.BANNER);
            adNetwork.loadBanner("");
        }
        if (!"".equals(""))
        {
            adTypes.add(AdsManager.AdType.INTERSTITIAL);
            adNetwork.loadInterstitial("");
        }

        // The network is registered with the types gathered above, and the built service receives
        // lifecycle events before being made the global AdsManager provider.
        builder.addNetwork(adTypes, adNetwork);
        AndroidAdsServiceImpl adsService = builder.build();
        addLifecycleListener(adsService);
        AdsManager.setProvider(adsService);
    }

    /**
     * Each call asks GoogleAnalytics for a new tracker. initializeAnalytics calls it once, during
     * onCreate.
     */
    public synchronized Tracker getDefaultTracker()
    {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        Tracker tracker = analytics.newTracker("");
        tracker.a("");
        return tracker;
    }

    /**
     * Initializes Google and Firebase Analytics
     */
    private void initializeAnalytics()
    {
        Tracker tracker = getDefaultTracker();
        FirebaseAnalytics firebaseAnalytics = null;
        final List<FirebaseApp>
                firebaseApps = FirebaseApp.getApps(this);
        // If no FirebaseApp has been initialized, firebaseAnalytics stays null and the provider is
        // built with a null Firebase instance.
        if (!firebaseApps.isEmpty())
        {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        AnalyticsService.setProvider(new FirebaseAnalyticsProvider.Builder()
                .tracker(tracker)
                .firebaseAnalytics(firebaseAnalytics)
                .build());
    }

    @Override
    protected void onActivityResult(final int request, final int response, final Intent data)
    {
        // handleActivityResult returns true when it consumed the result, and super runs only
        // otherwise. The leaderboard provider is given every result either way.
        if (!purchaseService.getHelper().handleActivityResult(request, response, data))
        {
            super.onActivityResult(request, response, data);
        }
        //Games Activity Result
        leaderboardProvider.onActivityResult(request, response, data);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Connection follows visibility: connect on start here, disconnect in onStop.
        leaderboardProvider.connect();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        leaderboardProvider.disconnect();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event)
    {
        // While the game view exists, every key event, including Back, goes only to it and the
        // activity's own handling is skipped.
        if (gameView != null)
        {
            return gameView.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
