/*
 * Wraps a caller's callback for one promo image download. On success it removes the image's path
 * from the pending preload lists of both the ad and its data, keeps the Pixmap on the ad, and
 * saves a local copy whose path is added to the data's texture paths. It then passes the Pixmap
 * on. On failure it only reports null and false, so the path stays pending.
 */
package com.galtara.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.galtara.net.ImageCallback;

import java.util.UUID;

class PromoImageCallback implements ImageCallback<Pixmap>
{
    final CrossPromotionService.CrossPromotionAd host;
    final String promoPath;
    final ImageCallback callback;

    PromoImageCallback(final CrossPromotionService.CrossPromotionAd host, final String promoPath, final ImageCallback callback)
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
            // removeValue with identity false compares with equals and removes only the first
            // matching entry.
            host.preloadPaths.removeValue(promoPath, false);
            host.textures.add(pixmap);
            host.data.preloadPaths.removeValue(promoPath, false);
            // Keep a local copy of the downloaded image under a random file name
            final String fileName =  UUID.randomUUID().toString();
            // Writes the pixmap in libGDX's CIM format to local storage under a random name, so
            // downloads do not overwrite one another.
            PixmapIO.writeCIM(Gdx.files.local("/promo/" + fileName),
                    pixmap);
            // Records the same relative path that was just written.
            host.data.texturePaths.add("/promo/" + fileName);
            callback.onResult(pixmap, true);
        } else
        {
            callback.onResult(null, false);
        }
    }
}
