/*
 * Robolectric tests of the ad layer. AndroidAdsServiceImpl is built with its Builder and reached
 * through AdsManager or directly; it picks networks by ad type and name and passes lifecycle calls
 * to them. AdmobAds is tested for loading, showing and reporting its interstitial. Events records
 * every listener call as text so that order and count can be compared. Admob opens the
 * interstitial field to the test, and Network records lifecycle calls as letters. Ad SDK activity
 * is checked through ShadowLog lines and the hits of the analytics Tracker.
 */
package com.galtara.blockpuzzle.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.Array;
import com.galtara.admob.AdNetwork;
import com.galtara.admob.AdmobAds;
import com.galtara.blockpuzzle.AndroidLauncher;
import com.galtara.services.AdsManager;
import com.galtara.services.AdsManager.AdType;
import com.galtara.services.AndroidAdsServiceImpl;
import com.galtara.services.AnalyticsService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
    static class Events extends AdsManager.AdsListener
    {
        /**
         * Each callback appends "event network", so whole lists can be compared to check order and
         * repeats.
         */
        final List<String> seen = new ArrayList<String>();

        @Override
        public void onShowing(String network)
        {
            seen.add("showing " + network);
        }

        @Override
        public void onClosed(String network)
        {
            seen.add("closed " + network);
        }

        @Override
        public void onLoaded(String network)
        {
            seen.add("loaded " + network);
        }

        @Override
        public void onFailed(String network)
        {
            seen.add("failed " + network);
        }

        @Override
        public void onLeftApplication(String network)
        {
            seen.add("left " + network);
        }
    }

    /** AdmobAds as the launcher builds it, with a way for the test to stand in a loaded ad. */
    static class Admob extends AdmobAds
    {
        Admob(AndroidLauncher activity, RelativeLayout layout)
        {
            super(activity, layout, "app-id");
        }

        /**
         * Gives the test the interstitial field that AdmobAds keeps, so its ad listener can be
         * reached and a loaded ad put in its place.
         */
        InterstitialAd interstitial()
        {
            return interstitial;
        }

        void setInterstitial(InterstitialAd ad)
        {
            interstitial = ad;
        }
    }

    static class Network extends AdNetwork
    {
        final String name;
        /**
         * Pause, resume and dispose append p, r and d in call order, so "prd" means each came once
         * and in that order.
         */
        String lifecycle = "";
        /**
         * Null until a test assigns a FrameLayout; getView returns it as is.
         */
        ViewGroup view;

        Network(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

        public ViewGroup getView()
        {
            return view;
        }

        public void showInterstitial(AdsManager.AdsListener listener)
        {
        }

        public boolean isInterstitialReady()
        {
            // Never ready; the tests rely on this to see how the service reports a missing
            // interstitial.
            return false;
        }

        public void showBanner()
        {
        }

        public void pause()
        {
            lifecycle += "p";
        }

        public void resume()
        {
            lifecycle += "r";
        }

        public void dispose()
        {
            lifecycle += "d";
        }
    }

    static long logs(String tag, String start)
    {
        // Counts log lines of one tag whose message starts with the given text; ShadowLog keeps
        // them for the whole test, so counts are cumulative.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    @Test
    public void admobLoadsShowsAndReportsItsAds() throws Exception
    {
        GameHarness device = new GameHarness();
        // The parent of the libGDX view, cast to RelativeLayout, is the layout that the banner is
        // expected to join below.
        RelativeLayout layout = (RelativeLayout) ((AndroidGraphics) device.activity.getGraphics()).getView().getParent();
        Admob admob = new Admob(device.activity, layout);
        // loadBanner returns the network, so the interstitial load can be chained; each load is
        // expected to log one loadAd line naming its unit id.
        admob.loadBanner("banner-unit").loadInterstitial("interstitial-unit");
        // Registering the built service with AdsManager lets the static AdsManager calls below
        // reach admob.
        AdsManager.setProvider(new AndroidAdsServiceImpl.Builder(device.activity, layout)
                .addNetwork(new Array<AdType>(new AdType[] {AdType.BANNER, AdType.INTERSTITIAL}), admob).build());
        assertEquals(1, logs("AdView", "loadAd banner-unit"));
        assertEquals(1, logs("InterstitialAd", "loadAd interstitial-unit"));

        // Showing adds the banner view to the layout and hiding removes it. Calling showBanner on
        // the network directly is expected to log a resume of the banner unit.
        AdsManager.showBanner(true);
        assertSame(layout, admob.getView().getParent());
        AdsManager.showBanner(false);
        assertNull(admob.getView().getParent());
        admob.showBanner();
        assertEquals(1, logs("AdView", "resume banner-unit"));

        // No ad came: not ready (asking reloads), showing fails and reloads.
        Events events = new Events();
        assertFalse(admob.isInterstitialReady());
        // The manager returns true even though nothing was ready, but it reports the failure as
        // ALL; the network's own show below reports it as admob.
        assertTrue(AdsManager.showInterstitial(events, "admob"));
        assertEquals(List.of("failed ALL"), events.seen);
        admob.showInterstitial(events);
        assertEquals("failed admob", events.seen.get(1));
        // This means three reloads on top of the first load, caused by the not-ready check and the
        // two failed shows above.
        assertEquals(4, logs("InterstitialAd", "loadAd interstitial-unit"));

        // Each event of the ad reaches the listener and analytics.
        Tracker tracker = (Tracker) ServicesTest.field(AnalyticsService.getProvider(), "tracker");
        events.seen.clear();
        // Only hits from this index on are compared, since earlier steps already recorded some.
        int hits = tracker.getHits().size();
        AdListener listener = admob.interstitial().getAdListener();
        listener.onAdOpened();
        listener.onAdLoaded();
        listener.onAdClosed();
        listener.onAdLeftApplication();
        // Five calls produce seven entries. After onAdClosed and after onAdLeftApplication an
        // extra "failed admob" follows. The analytics labels below show a matching extra
        // onAdFailedToLoad at those two points.
        listener.onAdFailedToLoad(3);
        assertEquals(List.of("showing admob", "loaded admob", "closed admob", "failed admob", "left admob", "failed admob", "failed admob"),
                events.seen);
        List<String> labels = new ArrayList<String>();
        for (int i = hits; i < tracker.getHits().size(); i++)
        {
            // Joins each hit's event action (&ea) and event label (&el) with a space.
            labels.add(tracker.getHits().get(i).get("&ea") + " " + tracker.getHits().get(i).get("&el"));
        }
        assertEquals(List.of("GoogleInterstitialAds onAdOpened", "GoogleInterstitialAds onAdLoaded", "GoogleInterstitialAds onAdClosed",
                "GoogleInterstitialAds onAdFailedToLoad", "GoogleInterstitialAds onAdLeftApplication",
                "GoogleInterstitialAds onAdFailedToLoad", "GoogleInterstitialAds onAdFailedToLoad"), labels);

        // A loaded ad is shown.
        List<String> shown = new ArrayList<String>();
        // An anonymous subclass reports itself loaded and records each show call in the list.
        admob.setInterstitial(new InterstitialAd(device.activity)
        {
            @Override
            public boolean isLoaded()
            {
                return true;
            }

            @Override
            public void show()
            {
                shown.add("shown");
            }
        });
        events.seen.clear();
        assertTrue(admob.isInterstitialReady());
        // With a loaded ad, the manager shows it once and the listener hears only "showing". The
        // last analytics hit is labelled showInterstitial.
        assertTrue(AdsManager.showInterstitial(events, "admob"));
        assertEquals(List.of("showing admob"), events.seen);
        assertEquals(List.of("shown"), shown);
        assertEquals("showInterstitial", tracker.getHits().get(tracker.getHits().size() - 1).get("&el"));
    }

    @Test
    public void networksAreChosenByTypeAndNameAndEachGetsTheLifecycleOnce()
    {
        GameHarness device = new GameHarness();
        RelativeLayout layout = new RelativeLayout(device.activity);
        Network both = new Network("both");
        Network banner = new Network("banner");
        AndroidAdsServiceImpl service = new AndroidAdsServiceImpl.Builder(device.activity, layout)
                .addNetwork(new Array<AdType>(new AdType[] {AdType.BANNER, AdType.INTERSTITIAL}), both)
                .addNetwork(new Array<AdType>(new AdType[] {AdType.BANNER}), banner).build();
        Events events = new Events();
        // Names are tried in order. With no interstitial network among them the call returns
        // false; with one ("both", never ready) it returns true. Both times the listener hears
        // "failed ALL".
        assertFalse(service.showInterstitial(events, "banner", "other"));
        assertTrue(service.showInterstitial(events, "other", "both"));
        assertEquals(List.of("failed ALL", "failed ALL"), events.seen);
        // A name that matches no network shows nothing and returns false.
        assertFalse(service.showBanner("other", true));

        // A banner takes the other's place, then hides and shows again.
        both.view = new FrameLayout(device.activity);
        banner.view = new FrameLayout(device.activity);
        assertTrue(service.showBanner("both", true));
        // Showing the second network's banner takes the first one's view out of the layout.
        service.showBanner("banner", true);
        assertNull(both.view.getParent());
        service.showBanner("banner", false);
        assertNull(banner.view.getParent());
        service.showBanner("banner", true);
        assertSame(layout, banner.view.getParent());

        // Each call reaches every network once and in order, so both record "prd".
        service.pause();
        service.resume();
        service.dispose();
        assertEquals("prd", both.lifecycle);
        assertEquals("prd", banner.lifecycle);
    }
}
