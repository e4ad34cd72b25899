package com.galtara.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

final class ImageResponseListener implements Net.HttpResponseListener
{
    final ImageCallback callback;

    ImageResponseListener(final ImageCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void handleHttpResponse(final Net.HttpResponse response)
    {
        if (response.c().a() == 200)
        {
            // The pixmap is created on the render thread
            final byte[] bytes = response.a().clone();
            Gdx.app.postRunnable(new ImageCreateRunnable(this, bytes));
        } else
        {
            Gdx.app.a("NetUtils", "Imager request failed with status: " + response.c());
            callback.onResult(null, false);
        }
    }

    @Override
    public void failed(final Throwable t)
    {
        Gdx.app.a("NetUtils", "Image request failed: ", t);
        callback.onResult(null, false);
    }
}
