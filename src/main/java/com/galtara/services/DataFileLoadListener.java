package com.galtara.services;

import com.galtara.net.ImageCallback;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Runs once per image of a promo and reports to callback only after every entry of images is
 * accounted for.
 */
final class DataFileLoadListener implements ImageCallback<Pixmap> {
    final CrossPromotionService.CrossPromotionAd promo;
    final JsonValue images;
    final int index;
    final ImageCallback callback;

    DataFileLoadListener(CrossPromotionService.CrossPromotionAd promo, JsonValue images, int index, ImageCallback callback) {
        this.promo = promo;
        this.images = images;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onResult(Pixmap result, boolean success) {
        if (success) {
            promo.textures.add(result);
            String url = this.images.getString(this.index);
            // The extra data sits between the DATA and END markers
            if (url.indexOf("DATA") >= url.indexOf("END")) {
                promo.extras.add("");
            } else {
                try {
                    // The +4 skips the DATA marker itself; for example "xDATAabcEND" yields "abc".
                    String extra = url.substring(url.indexOf("DATA") + 4, url.indexOf("END"));
                    promo.extras.add(extra);
                } catch (Exception e) {
                    promo.extras.add("");
                    Logger.logError(e);
                    // Debug builds rethrow after logging; release builds keep the empty extras.
                    if(BuildInfo.isDebug()) {
                        throw e;
                    }
                }
            }
        } else {
            // A failed entry is recorded in preloadPaths so it still counts toward completion.
            promo.preloadPaths.add(this.images.getString(this.index));
        }

        // Successes plus failures must equal images.size; the result is success when at least one
        // texture loaded.
        if (promo.textures.size + promo.preloadPaths.size == this.images.size) {
            this.callback.onResult(promo, promo.textures.size > 0);
        }

    }
}
