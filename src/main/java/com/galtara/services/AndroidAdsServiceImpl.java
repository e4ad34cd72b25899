/*
 * Android ad provider keeping its networks in two maps: by ad type, to decide what may be shown,
 * and by name, to reach a network later. A Builder fills the maps once; showBanner and
 * showInterstitial check requested names against them and post the view work to the launcher's UI
 * thread as ShowBannerTask or ShowInterstitialTask, which read the same maps and the shared
 * bannerView.
 */
package com.galtara.services;

import android.view.View;
import android.widget.RelativeLayout;

import com.galtara.blockpuzzle.AndroidLauncher;
import com.galtara.admob.AdNetwork;

import java.util.HashMap;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.utils.Array;

/**
 * pause, resume and dispose are forwarded to each distinct named network.
 */
public class AndroidAdsServiceImpl implements LifecycleListener, AdsManager.AdsProvider {

    protected AndroidLauncher launcher;
    protected RelativeLayout layout;
    protected HashMap<AdsManager.AdType, Array<AdNetwork>> networksByType = new HashMap<>();
    protected HashMap<String, AdNetwork> networksByName = new HashMap<>();
    /**
     * The banner currently attached to layout, or null; ShowBannerTask sets and clears it on the
     * UI thread.
     */
    protected View bannerView = null;

    public static final class Builder
    {

        private AndroidAdsServiceImpl service;

        public Builder(AndroidLauncher launcher, RelativeLayout layout)
        {
            service = new AndroidAdsServiceImpl();
            service.launcher = launcher;
            service.layout = layout;
        }

        /**
         * Registers the network under each given type and under its name. A name seen before
         * replaces the earlier network in the name map but not in the type lists, and an empty
         * types array registers the network nowhere.
         */
        public Builder addNetwork(Array<AdsManager.AdType> types, AdNetwork network)
        {
            for(AdsManager.AdType type : types)
            {
                if(!service.networksByType.containsKey(type))
                {
                    service.networksByType.put(type, new Array<AdNetwork>());
                }

                service.networksByType.get(type).add(network);
                service.networksByName.put(network.getName(), network);
            }

            return this;
        }

        public AndroidAdsServiceImpl build()
        {
            return service;
        }

    }

    protected AndroidAdsServiceImpl()
    {

    }

    /**
     * Returns true only when a BANNER network carries this exact name; the view change is then
     * posted to the UI thread and happens after this method returns. With no banner networks
     * registered it returns false.
     */
    @Override
    public boolean showBanner(String network, boolean visible) {
        boolean result = false;

        boolean hasNetwork = false;

        if(networksByType.get(AdsManager.AdType.BANNER) != null)
        {
            for(AdNetwork banner : networksByType.get(AdsManager.AdType.BANNER))
            {
                if(banner.getName().equals(network))
                {
                    hasNetwork = true;
                }
            }
        }

        if(hasNetwork)
        {
            launcher.runOnUiThread(new ShowBannerTask(this, visible, network));
            result = true;
        }

        return result;
    }

    /**
     * Keeps the requested names that match an INTERSTITIAL network, in request order, and a name
     * given twice stays twice: providers ("x", "y") with only y registered yield [y]. True means
     * only that a show was posted; ShowInterstitialTask can still report failure later.
     */
    @Override
    public boolean showInterstitial(AdsManager.AdsListener listener, String... providers) {
        boolean result = true;
        String tag = "com.galtara.services.AndroidAdsServiceImpl";
        Array<String> supportedProviders = new Array<>();
        Gdx.app.debug(tag, "showWaterFallInterstitial()");

        if(networksByType.get(AdsManager.AdType.INTERSTITIAL) != null) {

            for(String provider : providers)
            {
                for(AdNetwork interstitial : networksByType.get(AdsManager.AdType.INTERSTITIAL))
                {
                    if(interstitial.getName().equals(provider))
                    {
                        supportedProviders.add(provider);
                    }
                }
            }
        }

        // With no match the listener hears onFailed("ALL") synchronously and nothing is posted.
        if(supportedProviders.size <= 0)
        {
            result = false;
            if(listener != null) {
                listener.onFailed("ALL");
            }
        }
        else
        {
            Gdx.app.debug(tag, "Founded Supported AdsProviders");
            launcher.runOnUiThread(new ShowInterstitialTask(this, supportedProviders, listener));
        }

        return result;
    }

    @Override
    public void pause() {
        for(AdNetwork network : networksByName.values())
        {
            network.pause();
        }
    }

    @Override
    public void resume() {
        for(AdNetwork network : networksByName.values())
        {
            network.resume();
        }
    }

    @Override
    public void dispose() {
        for(AdNetwork network : networksByName.values())
        {
            network.dispose();
        }
    }
}
