/*
 * Persists the restored ad list again each time a preload image finishes, whether or not that load
 * succeeded, as long as the stored recache deadline is still in the future.
 */
package com.galtara.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.TimeUtils;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.net.ImageCallback;

final class ConfigSaveListener implements ImageCallback<Pixmap> {

		/**
		 * Absolute deadline in milliseconds since the epoch, read from preferences and compared
		 * against TimeUtils.millis().
		 */
		final long time;
		final Json json;
		final Array ads;

		ConfigSaveListener(long time, Json json, Array ads) {
			this.time = time;
			this.json = json;
			this.ads = ads;
		}

		@Override
		public void onResult(Pixmap result, boolean success) {
			// saves the configuration only while the cache time has not passed yet.
			if (TimeUtils.millis() < time) {
				GamePrefs.getPreferences().putString(CrossPromotionService.PROMO_MEMORY_CONFIG_KEY,
						json.toJson(ads, Array.class, CrossPromotionService.CrossPromotionAd.AdData.class));
				GamePrefs.getPreferences().flush();
			}

		}

}
