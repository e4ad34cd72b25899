/*
 * Records each successfully loaded cross-promotion ad, both in the live ad list and in the
 * persisted cache; failed loads are ignored.
 */
package com.galtara.services;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.net.ImageCallback;

final class AdCacheListener implements ImageCallback<CrossPromotionService.CrossPromotionAd> {

		final Array ads;
		final Json json;

		AdCacheListener(Array ads, Json json) {
			this.ads = ads;
			this.json = json;
		}

		@Override
		public void onResult(CrossPromotionService.CrossPromotionAd result, boolean success) {
			if (success) {
				CrossPromotionService.ads.add(result);
				// toData writes the ad's images to local files; the whole shared list is then
				// reserialized, so the stored string covers every ad cached so far in this load,
				// not just this one.
				ads.add(result.toData());

				GamePrefs.getPreferences().putString(CrossPromotionService.PROMO_MEMORY_CONFIG_KEY,
						json.toJson(ads, Array.class, CrossPromotionService.CrossPromotionAd.AdData.class));
				GamePrefs.getPreferences().flush();
			}
		}
}
