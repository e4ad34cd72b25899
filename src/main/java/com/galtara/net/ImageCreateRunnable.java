package com.galtara.net;

import com.badlogic.gdx.graphics.Pixmap;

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
        final Pixmap pixmap = new Pixmap(data, 0, data.length);
        listener.callback.onResult(pixmap, true);
    }
}
