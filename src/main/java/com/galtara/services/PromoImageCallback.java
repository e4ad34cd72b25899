package com.galtara.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.galtara.net.ImageCallback;

import java.util.UUID;

class PromoImageCallback implements ImageCallback<Pixmap>
{
    final CrossPromotionService.ImageCache host;
    final String promoPath;
    final ImageCallback callback;

    PromoImageCallback(final CrossPromotionService.ImageCache host, final String promoPath, final ImageCallback callback)
    {
        this.host = host;
        this.promoPath = promoPath;
        this.callback = callback;
    }

    @Override
    public void onResult(final Pixmap pixmap, final boolean success)
    {
        if (success)
        {
            host.preloadPaths.c(promoPath, false);
            host.textures.a(pixmap);
            host.data.pendingImages.c(promoPath, false);
            // Keep a local copy of the downloaded image under a random file name
            final String fileName =  UUID.randomUUID().toString();
            PixmapIO.a(Gdx.files.c("/promo/" + fileName),
                    pixmap);
            host.data.savedImages.a("/promo/" + fileName);
            callback.onResult(pixmap, true);
        }
    }
}
