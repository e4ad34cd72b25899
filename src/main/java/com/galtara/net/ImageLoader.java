/*
 * Starts an asynchronous GET for an image through Gdx.net. The outcome reaches the callback later,
 * through ImageResponseListener, as a Pixmap or as a failure.
 */
package com.galtara.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.net.HttpRequestBuilder;

public class ImageLoader
{
    private static HttpRequestBuilder httpClient = new HttpRequestBuilder();

    public static void loadImage(final String url, final ImageCallback<Pixmap> callback)
    {
        Net.HttpRequest request = new Net.HttpRequest("GET");
        request.setUrl(url);
        // Returns immediately; the callback fires after the request finishes.
        Gdx.net.sendHttpRequest(request, new ImageResponseListener(callback));
    }
}
