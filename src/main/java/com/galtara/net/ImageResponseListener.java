/*
 * Handles the HTTP response for ImageLoader. A 200 response's bytes are posted to the render
 * thread for decoding; other statuses and exceptions report failure straight away. The callback
 * can therefore run on the render thread for success and decode errors, and on the network thread
 * for HTTP failures.
 */
package com.galtara.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import java.net.HttpURLConnection;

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
        if (response.getStatus().getStatusCode() == HttpURLConnection.HTTP_OK)
        {
            // The pixmap is created on the render thread
            final byte[] bytes = response.getResult().clone();
            // The bytes are copied before being handed to another thread, so the runnable does not
            // share the response's array.
            Gdx.app.postRunnable(new ImageCreateRunnable(this, bytes));
        } else
        {
            Gdx.app.log("NetUtils", "Imager request failed with status: " + response.getStatus());
            // Any status other than 200, for example 404, gives null and false without any
            // decoding.
            callback.onResult(null, false);
        }
    }

    @Override
    public void failed(final Throwable t)
    {
        Gdx.app.log("NetUtils", "Image request failed: ", t);
        callback.onResult(null, false);
    }

    /**
     * Cancellation gives no callback at all.
     */
    @Override
    public void cancelled()
    {
    }
}
