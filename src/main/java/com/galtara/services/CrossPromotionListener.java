/*
 * Response listener for the cross-promotion configuration request. A 200 response body is passed
 * as text to CrossPromotionService.loadConfig, and any other status or exception is only logged.
 */
package com.galtara.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.net.HttpURLConnection;

final class CrossPromotionListener
        implements Net.HttpResponseListener
{

    @Override
    public void handleHttpResponse(final Net.HttpResponse response)
    {
        // Returns after logging, so no configuration is loaded for a response other than 200.
        if (response.getStatus().getStatusCode() != HttpURLConnection.HTTP_OK)
        {
            Gdx.app.log("CrossPromotionService", "Http error code:" + response.getStatus().getStatusCode());
            return;
        }
        CrossPromotionService.loadConfig(response.getResultAsString());
    }

    @Override
    public void failed(final Throwable t)
    {
        Gdx.app.log("CrossPromotionService", "Http exception:", t);
    }

    /**
     * Cancellation is ignored without logging or a callback.
     */
    @Override
    public void cancelled()
    {
    }
}
