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
        if (response.c().a() != HttpURLConnection.HTTP_OK)
        {
            Gdx.app.a(TAG, "Http error code:" + response.c().a());
        }
    }

    @Override
    public void failed(final Throwable t)
    {
        Gdx.app.a(TAG, "Http exception:", t);
    }
}
