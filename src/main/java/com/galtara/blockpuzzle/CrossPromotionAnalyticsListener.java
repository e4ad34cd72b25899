/*
 * Response listener for cross-promotion reports that only logs problems; nothing is returned to
 * the sender.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.net.HttpURLConnection;

final class CrossPromotionAnalyticsListener
        implements Net.HttpResponseListener
{
    private static final String TAG = "CrossPromotionServerAnalytics";

    @Override
    public void handleHttpResponse(final Net.HttpResponse response)
    {
        // Any status other than 200 is logged as an error, for example 204.
        if (response.getStatus().getStatusCode() != HttpURLConnection.HTTP_OK)
        {
            Gdx.app.log(TAG, "Http error code:" + response.getStatus().getStatusCode());
        }
    }

    @Override
    public void failed(final Throwable t)
    {
        Gdx.app.log(TAG, "Http exception:", t);
    }

    /**
     * Cancellation is ignored without logging.
     */
    @Override
    public void cancelled()
    {
    }
}
