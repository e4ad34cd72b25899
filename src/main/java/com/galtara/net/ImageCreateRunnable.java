/*
 * Decodes downloaded image bytes into a Pixmap and reports the result through the response
 * listener's callback. ImageResponseListener posts it so it runs on the render thread.
 */
package com.galtara.net;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxRuntimeException;

class ImageCreateRunnable implements Runnable
{
    final ImageResponseListener listener;
    final byte[] data;
    ImageCreateRunnable(final ImageResponseListener listener, final byte[] data)
    {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run()
    {
        final Pixmap pixmap;
        try
        {
            // Decodes an encoded image such as PNG or JPEG. Bytes that cannot be decoded raise
            // GdxRuntimeException and are reported as a failure.
            pixmap = new Pixmap(data, 0, data.length);
        } catch (GdxRuntimeException e)
        {
            listener.callback.onResult(null, false);
            return;
        }
        // The new Pixmap is handed to the callback, and nothing here disposes it.
        listener.callback.onResult(pixmap, true);
    }
}
