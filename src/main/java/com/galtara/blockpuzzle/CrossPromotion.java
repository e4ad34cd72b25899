/*
 * Sends report events for a cross-promotion ad to the promotion server. send builds one URL from
 * the app's package, the report type, the ad's campaign and creative, app and platform info, and
 * the language. It then posts the URL in a POST with no body, and CrossPromotionAnalyticsListener
 * only logs the outcome.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.net.NetJavaImpl;
import com.galtara.services.AppInfo;

import java.util.Locale;

public class CrossPromotion
{
    private static final String SERVER_BASE = GameConfig.SERVER_URL;
    /**
     * Computed once when this class is initialized, so changing GameConfig.SERVER_URL afterwards
     * does not change the endpoint.
     */
    private static final String DATA_ENDPOINT = SERVER_BASE + "/cross-promotion-data";
    /**
     * Container class for cross promotion analytics data.
     */
    public static class CrossPromotionAd
    {
        public String campaign;
        public String creative;
        public String adOrigin = null;

        public CrossPromotionAd(final String campaign, final String creative)
        {
            this.campaign = campaign;
            this.creative = creative;
        }
    }

    /**
     * Sends new request to the cross promotion server.
     * The report will be associated to specified ad.
     * @param dataType One of the available data report types on the server
     */
    public static void send(final String dataType, final CrossPromotionAd ad)
    {
        // Values are joined as they are, without URL encoding. The language is the part of the
        // default locale before the first underscore: en_US gives en.
        String requestUrl = DATA_ENDPOINT + "?game_package=" + AppInfo.getPackageName() +
                "&data_type=" + dataType +
                "&campaign=" + ad.campaign +
                "&creative=" + ad.creative +
                "" + AppInfo.getAppVersion() +
                "" + AppInfo.getPlatform() +
                "&lang=" + Locale.getDefault().toString().split("_")[0];
        // The origin parameter is appended only when one was set on the ad.
        if (ad.adOrigin != null)
        {
            requestUrl += "&ad_origin=" + ad.adOrigin;
        }
        HttpRequestBuilder httpBuilder = new HttpRequestBuilder();
        httpBuilder.newRequest();
        Net.HttpRequest postRequest = httpBuilder.method("POST")
                .url(requestUrl).header("Content-Type", "text/plain").build();
        // A new client is made for each report, and its response handling goes to
        // CrossPromotionAnalyticsListener.
        NetJavaImpl netClient = new NetJavaImpl();
        netClient.sendHttpRequest(postRequest, new CrossPromotionAnalyticsListener());
    }
}
