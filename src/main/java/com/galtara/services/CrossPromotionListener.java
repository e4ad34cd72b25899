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
        if (response.c().a() != HttpURLConnection.HTTP_OK)
        {
            Gdx.app.a("CrossPromotionService", "Http error code:" + response.c().a());
        }
        CrossPromotionService.loadConfig(response.b());
    }

    @Override
    public void failed(final Throwable t)
    {
        Gdx.app.a("CrossPromotionService", "Http exception:", t);
    }
}
