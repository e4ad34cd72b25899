/*
 * Robolectric tests of start-up. Building a GameHarness alone must install the Android provider
 * for each service, and the first frames must show the splash screen, load the assets and reach
 * the main menu. provider() reads each service's private static provider field by reflection;
 * ServicesTest also uses it to reach the installed providers.
 */
package com.galtara.blockpuzzle.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galtara.admob.AdmobAds;
import com.galtara.blockpuzzle.Assets;
import com.galtara.services.AchievementsService;
import com.galtara.services.AdsManager;
import com.galtara.services.AnalyticsService;
import com.galtara.services.AndroidAdsServiceImpl;
import com.galtara.services.AndroidRateProvider;
import com.galtara.services.FirebaseAnalyticsProvider;
import com.galtara.services.GamesLeaderboardProvider;
import com.galtara.services.LeaderboardService;
import com.galtara.services.PurchaseService;
import com.galtara.services.PurchaseServiceImpl;
import com.galtara.services.RateService;
import com.galtara.services.ShareAppAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    /**
     * Reads a static field, so get(null) needs no instance. The field must be declared on the
     * service class itself, or NoSuchFieldException is thrown. AnalyticsService is checked through
     * its getProvider() instead.
     */
    static Object provider(Class<?> service) throws Exception
    {
        Field field = service.getDeclaredField("provider");
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void launcherInstallsTheAndroidProviders() throws Exception
    {
        // Only the constructor runs here and no frame, so the providers must be installed without
        // the game loop.
        new GameHarness();
        assertTrue(provider(PurchaseService.class) instanceof PurchaseServiceImpl);
        assertTrue(provider(LeaderboardService.class) instanceof GamesLeaderboardProvider);
        assertTrue(provider(AchievementsService.class) instanceof ShareAppAction);
        assertTrue(provider(RateService.class) instanceof AndroidRateProvider);
        assertTrue(provider(AdsManager.class) instanceof AndroidAdsServiceImpl);
        assertTrue(AnalyticsService.getProvider() instanceof FirebaseAnalyticsProvider);
    }

    @Test
    public void splashLoadsTheAssetsAndOpensTheMainMenu()
    {
        GameHarness device = new GameHarness();
        device.frame();
        assertTrue(device.screen() instanceof SplashScreen);
        assertTrue(device.runUntil(() -> device.screen() instanceof GameScreen, 20));
        device.run(1.5f);
        assertNotNull(Assets.skin);
        assertNotNull(device.find("play-btn"));
        assertNotNull(device.find("share-btn"));
        assertNotNull(device.find("main/adsfree-btn"));
        assertNotNull(device.find("main/rate-btn"));
        // The menu leaves the board PAUSED; play() in ServicesTest waits for ONGOING after the
        // play tap.
        assertEquals(com.galtara.blockpuzzle.GameBoard.GameState.PAUSED, ((GameScreen) device.screen()).board.getState());
    }
}
