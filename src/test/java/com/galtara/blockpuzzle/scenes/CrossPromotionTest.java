/*
 * Robolectric tests of cross promotion, played through the whole app. GameHarness.promo serves the
 * config and images and records every request. The tests check what CrossPromotionService fetches,
 * what it caches in preferences and local files, what it restores on the next start, which ads it
 * picks and shows on the exit screen, and what it reports back. Static state outlives a single
 * test, so reset runs before and after each one, and freshProcess clears private statics by
 * reflection. serve, ad and config build the served data; start, exitScreenPromo and report drive
 * the app and wait on its effects.
 */
package com.galtara.blockpuzzle.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.net.AnimatedSprite;
import com.galtara.services.BuildInfo;
import com.galtara.services.CrossPromotionService;
import com.galtara.services.GameSettingsImpl;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/** Cross promotion against the stand-in promo server (stubs/promo) of GameHarness. */
@RunWith(RobolectricTestRunner.class)
public class CrossPromotionTest
{
    /**
     * The config path; its requests carry a query string, which configRequests matches on.
     */
    static final String CONFIG = "/cross-promotion/block.puzzle.midnight";
    /**
     * Preference keys the service writes for the cached ad list and for the time after which that
     * cache is fetched again.
     */
    static final String CACHE = "CrossPromotionService_PROMO_MEMORY_CONFIG";
    static final String EXPIRY = "CrossPromotionService_RECACHE_TIME";

    @Before
    @After
    public void reset() throws Exception
    {
        GameHarness.promo.clear(); // first: GameHarness points the app at the stand-in before CrossPromotionService loads
        freshProcess();
    }

    /** As in a new process: the game's static ad list and cached preferences object go (statics outlive a test). */
    static void freshProcess() throws Exception
    {
        ads().clear();
        // Clearing GamePrefs' cached object makes the next getPreferences call load the
        // preferences again.
        Field prefs = GamePrefs.class.getDeclaredField("preferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    static Array<?> ads()
    {
        try
        {
            Field ads = CrossPromotionService.class.getDeclaredField("ads");
            ads.setAccessible(true);
            return (Array<?>) ads.get(null);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in serves the config (' for ") and blank PNGs given as "path", width, height. */
    static void serve(String config, Object... images)
    {
        if (config != null)
        {
            // Single quotes are turned into double quotes, so configs can be written inside Java
            // strings.
            GameHarness.promo.put(CONFIG, config.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        }
        GdxNativesLoader.load();
        // Arguments come in threes (path, width, height); a count that is not a multiple of three
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < images.length; i += 3)
        {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try
            {
                new PixmapIO.PNG().write(png, new Pixmap((Integer) images[i + 1], (Integer) images[i + 2], Pixmap.Format.RGBA8888));
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
            GameHarness.promo.put((String) images[i], png.toByteArray());
        }
    }

    static String ad(String campaign, String tags, float probability, String... images)
    {
        // Each image is written as {server}/name, so images a.png and b.png become
        // '{server}/a.png', '{server}/b.png'. The first test expects preloadPaths to hold
        // promo.url() in that place.
        return "{target_url: 'http://t.example/" + campaign + "', ad_probability: " + probability + ", campaign_name: " + campaign
                + ", tags: [" + tags + "], images: ['{server}/" + String.join("', '{server}/", images) + "']}";
    }

    static String config(String... ads)
    {
        // all_probability and cache_time are fixed at 0.5 and 3600000 for every test. The first
        // test finds the probability saved as a preference.
        return "{all_probability: 0.5, cache_time: 3600000, ads: [" + String.join(",", ads) + "]}";
    }

    /** Starts the app and plays until the main menu shows and the ads have loaded. */
    static GameHarness start(int ads)
    {
        GameHarness device = new GameHarness();
        // Done when the game screen is up, the static ad list holds the expected count, and the
        // cache key has been written.
        assertTrue(device.runUntil(() -> device.screen() instanceof GameScreen && ads().size == ads && prefs().contains(CACHE), 30));
        return device;
    }

    static Preferences prefs()
    {
        return GamePrefs.getPreferences();
    }

    static JsonValue cached()
    {
        // The cached value is a JSON array; the tests read only its first ad.
        return new JsonReader().parse(prefs().getString(CACHE)).get(0);
    }

    static List<String> requests()
    {
        return GameHarness.promo.requests();
    }

    static long configRequests()
    {
        // Counts only config fetches, which carry a query string, and ignores image requests.
        return requests().stream().filter(r -> r.startsWith("GET " + CONFIG + "?")).count();
    }

    /** Back from the main menu opens the exit screen; its promo group is the last actor. */
    static Group exitScreenPromo(GameHarness device)
    {
        assertTrue(device.runUntil(() -> device.screen() instanceof GameScreen, 5));
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.runUntil(() -> device.screen() instanceof ExitScreen, 5));
        return (Group) device.stage().getActors().peek();
    }

    static void report(GameHarness device, String query)
    {
        String report = "POST /cross-promotion-data?game_package=com.galtara.blockpuzzle&data_type=" + query;
        // Reports are POSTs; matching by prefix lets further parameters follow the expected ones.
        assertTrue(device.runUntil(() -> requests().stream().anyMatch(r -> r.startsWith(report)), 10));
    }

    static Object[] frames(Image view) throws Exception
    {
        // The view must be an AnimatedSprite, or Field.get throws IllegalArgumentException.
        Field animation = AnimatedSprite.class.getDeclaredField("animation");
        animation.setAccessible(true);
        return ((Animation<?>) animation.get(view)).getKeyFrames();
    }

    @Test
    public void fetchCachesTheAdsWithTheirImages()
    {
        // Serves a.png at 100x50 and b.png at 4x2 with a DATA...END query; c.png is served below
        // as bytes that are not an image.
        serve(config(ad("c1", "", 1, "a.png", "b.png?DATA1_g_10_2_2_2END", "c.png")), "/a.png", 100, 50, "/b.png", 4, 2);
        GameHarness.promo.put("/c.png", "not an image".getBytes(StandardCharsets.UTF_8));
        long now = System.currentTimeMillis();
        start(1);
        // The first request is the config fetch, carrying the version, app version, SDK level and
        // language.
        assertEquals("GET " + CONFIG + "?ver=0.5&app-ver=1.0&sdk-ver=" + Build.VERSION.SDK_INT + "&lang="
                + Locale.getDefault().getLanguage(), requests().get(0));
        assertTrue(requests().contains("GET /b.png?DATA1_g_10_2_2_2END"));
        // The expiry lies at least 24 hours ahead, even though the config's cache_time is one
        // hour.
        assertTrue(prefs().getLong(EXPIRY) >= now + 24 * 3600_000L);
        assertEquals(0.5f, prefs().getFloat("CrossPromotionService_PROBABILITY"), 0);
        JsonValue ad = cached();
        assertEquals("c1", ad.getString("campaignName"));
        // Extras hold one entry per image that loaded: the text between DATA and END, or an empty
        // string when there is none.
        assertEquals("[\"\",\"1_g_10_2_2_2\"]", ad.get("extras").toJson(OutputType.json));
        // The image that failed to decode is kept as a full URL in preloadPaths, so only two
        // texture paths remain.
        assertEquals("[\"" + GameHarness.promo.url() + "/c.png\"]", ad.get("preloadPaths").toJson(OutputType.json));
        String[] paths = ad.get("texturePaths").asStringArray();
        assertEquals(2, paths.length);
        assertTrue(paths[0].startsWith("/promo/"));
        // Saved textures are CIM files under /promo/ in local storage, and their widths match the
        // served PNGs.
        assertEquals(100, PixmapIO.readCIM(Gdx.files.local(paths[0])).getWidth());
        assertEquals(4, PixmapIO.readCIM(Gdx.files.local(paths[1])).getWidth());
    }

    @Test
    public void nextStartRestoresTheCacheUntilItExpiresOrAFileIsMissing() throws Exception
    {
        serve(config(ad("c1", "", 1, "a.png")), "/a.png", 100, 50);
        start(1);
        String cache = prefs().getString(CACHE);
        freshProcess();
        // The request count stays at two (config and a.png from the first start), so the restore
        // fetched nothing and left the cache as it was.
        GameHarness device = start(1);
        device.run(1);
        assertEquals(2, requests().size());
        assertEquals(cache, prefs().getString(CACHE));
        assertEquals("c1", CrossPromotionService.pickAd().campaignName);

        String old = cached().get("texturePaths").getString(0);
        // With the expiry in the past, the next start fetches the config again, replaces the
        // cached texture paths and deletes the old file.
        prefs().putLong(EXPIRY, System.currentTimeMillis() - 1).flush();
        freshProcess();
        device = start(1);
        assertTrue(device.runUntil(() -> prefs().getString(CACHE).contains("/promo/") && !cache.equals(prefs().getString(CACHE)), 10));
        assertEquals(2, configRequests());
        assertFalse(Gdx.files.local(old).exists());

        // With a texture file missing, a fresh start fetches the config a third time instead of
        // restoring.
        Gdx.files.local(cached().get("texturePaths").getString(0)).delete();
        freshProcess();
        device = new GameHarness();
        assertTrue(device.runUntil(() -> configRequests() == 3, 20));
    }

    @Test
    public void exitScreenShowsAPickedPromoAndReportsIt()
    {
        serve(config(ad("c1", "", 1, "a.png")), "/a.png", 100, 50);
        GameHarness device = start(1);
        Image view = (Image) exitScreenPromo(device).getChild(0);
        // The 100x50 image is shown at 70x35, keeping its 2:1 ratio.
        assertEquals(70, view.getWidth(), 0.01);
        assertEquals(35, view.getHeight(), 0.01);
        // An image without DATA extras is reported as creative old_format.
        report(device, "see_promo&campaign=c1&creative=old_format");
    }

    @Test
    public void tappingThePromoOpensItsUrlAndReportsTheClick()
    {
        serve(config(ad("c1", "", 1, "a.png?DATA2_s_10_2END")), "/a.png", 100, 50);
        GameHarness device = start(1);
        Image view = (Image) exitScreenPromo(device).getChild(0);
        // With this extra, the view is a plain Image and not an AnimatedSprite.
        assertFalse(view instanceof AnimatedSprite);
        int events = FirebaseAnalytics.getInstance(null).getEvents().size();
        device.tap(view);
        Intent intent = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The target URL gets utm_campaign=c1_creative_s appended in percent-encoded form; it uses
        // the same creative s that the click report names.
        assertEquals("http://t.example/c1%26utm_campaign%3Dc1_creative_s", intent.getDataString());
        report(device, "click_promo&campaign=c1&creative=s");
        List<FirebaseAnalytics.Event> logged = FirebaseAnalytics.getInstance(null).getEvents();
        // The tap logs exactly two analytics events: one with content type CrossPromotionEnter and
        // the campaign as item id, then a CrossPromotion event with action ExitEnter.
        assertEquals(events + 2, logged.size());
        assertEquals("CrossPromotionEnter", logged.get(events).params.getString("content_type"));
        assertEquals("c1", logged.get(events).params.getString("item_id"));
        assertEquals("CrossPromotion", logged.get(events + 1).name);
        assertEquals("ExitEnter", logged.get(events + 1).params.getString("action"));
    }

    @Test
    public void restoredAdLoadsItsPreloadPathsAndSavesThem() throws Exception
    {
        serve(config(ad("c1", "", 1, "a.png", "b.png")), "/a.png", 100, 50);
        start(1);
        // b.png is not served at first, so it stays in preloadPaths with its full URL.
        assertEquals("[\"" + GameHarness.promo.url() + "/b.png\"]", cached().get("preloadPaths").toJson(OutputType.json));
        // Serves b.png now, without replacing the config, so the next start can load it.
        serve(null, "/b.png", 6, 6);
        freshProcess();
        GameHarness device = start(1);
        // On restore, b.png is loaded and moved into texturePaths, and the cache is saved with no
        // preload paths left.
        assertTrue(device.runUntil(() -> cached().get("texturePaths").size == 2, 10));
        assertEquals(0, cached().get("preloadPaths").size);
        assertEquals(6, PixmapIO.readCIM(Gdx.files.local(cached().get("texturePaths").getString(1))).getWidth());
        for (int i = 0; i < 20; i++)
        {
            // Every pick yields a view, whichever of the two images is used.
            assertNotNull(CrossPromotionService.pickAd().pickPromo().getView());
        }
    }

    @Test
    public void adsArePickedByWeightAndTagAndBuildTheirAnimations() throws Exception
    {
        // Two tagged ads with probability 0 and one untagged ad with probability 1.
        serve(config(ad("grid", "'grid'", 0, "g.png?DATA1_g_10_2_2_2END"),
                ad("frames", "'frames'", 0, "f.png?DATA2_f_10_2_1END", "h.png?DATA2_h_10_2_0END"),
                ad("other", "", 1, "a.png")), "/g.png", 4, 2, "/f.png", 6, 6, "/h.png", 8, 8, "/a.png", 100, 50);
        start(3);
        // With weights 0, 0 and 1, pickAd returns only the untagged ad; twenty draws check this.
        for (int i = 0; i < 20; i++)
        {
            assertEquals("other", CrossPromotionService.pickAd().campaignName);
        }
        // pickAdFor selects by tag, so a zero-weight ad can still be reached through its tag; an
        // unknown tag gives null.
        assertNull(CrossPromotionService.pickAdFor("none"));
        Object[] grid = frames(CrossPromotionService.pickAdFor("grid").pickPromo().getView());
        assertEquals(2, grid.length);
        // The 4x2 image gives two frames, and the second is 2 pixels wide.
        assertEquals(2, ((TextureRegion) grid[1]).getRegionWidth());
        Object[] frames = frames(CrossPromotionService.pickAdFor("frames").pickPromo().getView());
        assertEquals(2, frames.length);
        // Two images give two frames whose widths add up to 14, the 6 and 8 of the served PNGs.
        assertEquals(14, ((TextureRegion) frames[0]).getRegionWidth() + ((TextureRegion) frames[1]).getRegionWidth());
    }

    @Test
    public void malformedExtrasThrowInADebugBuildAndFallBackInARelease()
    {
        serve(config(ad("m", "", 1, "a.png?DATA2_mEND")), "/a.png", 100, 50);
        GameHarness device = start(1);
        BuildInfo.setProvider(null);
        // With BuildInfo's provider cleared, pickPromo throws ArrayIndexOutOfBoundsException on
        // the extra m.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> CrossPromotionService.pickAd().pickPromo());
        // With GameSettingsImpl as the provider, the first exit screen shows no promo. After No
        // and a second visit the promo is a plain Image, and see_promo is posted exactly once.
        BuildInfo.setProvider(new GameSettingsImpl());
        assertEquals(0, exitScreenPromo(device).getChildren().size);
        device.tap(device.find("exit/no-btn"));
        assertTrue(exitScreenPromo(device).getChild(0) instanceof Image);
        report(device, "see_promo&campaign=m&creative=old_format");
        assertEquals(1, requests().stream().filter(r -> r.contains("see_promo")).count());
    }
}
