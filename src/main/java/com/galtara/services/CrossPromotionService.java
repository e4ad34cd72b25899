/*
 * Downloads, caches and serves cross-promotion ads. requestConfig sends a GET for this game's
 * config, and loadConfig takes the config JSON text: it stores the expiry and overall probability,
 * schedules the next refresh, wipes the old on-disk cache and parses each ad. Each ad's images
 * load asynchronously, and finished ads are added to the static ads list and persisted through
 * AdCacheListener. At startup, restoreFromMemory rebuilds ads from preferences and local image
 * files, and requests a new config when nothing is stored, restoring fails or the deadline has
 * passed; callers pick an ad with pickAdFor and then a creative from it with pickPromo.
 */
package com.galtara.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.TimeUtils;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.net.AnimatedSprite;
import com.galtara.net.ImageCallback;
import com.galtara.net.ImageLoader;

import java.io.FileNotFoundException;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CrossPromotionService {

	/**
	 * One ad campaign: its images as Pixmaps, the per-image extras strings that describe how each
	 * image is shown, its target URL, its weight for random picking, and its tags.
	 */
	public static class CrossPromotionAd {

		private float probability;
		private String targetUrl;
		/**
		 * In buildPromo, index i here lines up with extras index i; pickPromo chooses among these
		 * indexes.
		 */
		Array<Pixmap> textures;
		Array<String> preloadPaths;
		public Array<String> tags;
		public Array<String> extras;
		public String campaignName;
		/**
		 * Set only by fromData, to the saved record the ad was rebuilt from; parseAd leaves it
		 * null.
		 */
		AdData data;

		/**
		 * Requests every preload path through ImageLoader, handing each a PromoImageCallback that
		 * also carries the caller's callback.
		 */
		private void preload(ImageCallback<Pixmap> imageCallback) {
			for (String path : preloadPaths) {
				ImageLoader.loadImage(path, new PromoImageCallback(this, path, imageCallback));

			}
		}

		/**
		 * Builds the serializable form. Every Pixmap is written as a CIM file under PROMO_PREFIX
		 * with a fresh UUID name and its path is recorded, so each call writes new files. The
		 * lists are assigned, not copied, so the record shares them with the ad.
		 */
		final AdData toData() {
			AdData data = new AdData();
			data.targetUrl = targetUrl;
			data.probability = probability;
			data.texturePaths = new Array<String>();
			data.preloadPaths = preloadPaths;
			data.campaignName = campaignName;
			data.tags = tags;
			data.extras = extras;

			for (Pixmap texture : textures) {
				String path = UUID.randomUUID().toString();
				PixmapIO.writeCIM(Gdx.files.local(PROMO_PREFIX + path), texture);
				data.texturePaths.add(PROMO_PREFIX + path);
			}
			return data;
		}

		/**
		 * Result of buildPromo: the click URL, the displayed actor and an id for the creative.
		 * Only the enclosing ad can construct it.
		 */
		public class PromoView {
			public String getUrl() {
				return url;
			}

			public Image getView() {
				return view;
			}

			public String getCampaignId() {
				return campaignId;
			}

			private String url;
			private Image view;
			private String campaignId;

			private PromoView() {
			}

		}

		/**
		 * Builds the view for image i. A non-empty extras entry is split on underscores into
		 * animId_type_fps_playMode and further fields. animId 1 cuts image i into a grid of tiles
		 * of the given width and height. animId 2 plays image i followed by the images at the
		 * listed indexes, or shows image i still when no indexes are listed. Example:
		 * "2_b_10_2_3_4" gives creative type b at 10 fps with play mode index 2, and frames from
		 * images i, 3 and 4.
		 */
		private PromoView buildPromo(int i) {
			PromoView result = new PromoView();
			if (extras != null && extras.size > i && extras.get(i) != null && !extras.get(i).isEmpty()) {
				try {
					String[] parts = extras.get(i).split("_");
					String animId = parts[0];
					String type = parts[1];
					String fps = parts[2];
					String playMode = parts[3];
					// The percent-encoded suffix appends &utm_campaign=<campaign>_creative_<type>
					// to the target URL; for example, campaign summer and type b give
					// ...%26utm_campaign%3Dsummer_creative_b.
					result.url = this.targetUrl + "%26utm_campaign%3D" + campaignName + "_creative_" + type;
					result.campaignId = type;

					// Any other animId leaves view null, so the returned PromoView has a URL but
					// no view.
					switch (Integer.parseInt(animId)) {

					case 1:
						String tileWidth = parts[4];
						String tileHeight = parts[5];
						Texture texture = new Texture(textures.get(i));
						texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
						Animation<TextureRegion> anim = createGridAnimation(tileWidth, tileHeight, fps, Integer.parseInt(playMode), texture);
						result.view = new AnimatedSprite(anim);
						break;

					case 2:
						int[] spritemapsIndexes = new int[parts.length - 4];
						for (int idx = 4; idx < parts.length; idx++) {
							spritemapsIndexes[idx - 4] = Integer.parseInt(parts[idx]);
						}

						Texture texture2 = new Texture(textures.get(i));
						texture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
						result.url = this.targetUrl + "%26utm_campaign%3D" + campaignName + "_creative_" + type;

						if (spritemapsIndexes.length > 0) {
							Texture[] srcSpritemaps = new Texture[spritemapsIndexes.length];
							for (int j = 0; j < srcSpritemaps.length; j++) {
								// These indexes can point at any of the ad's images, not only
								// image i; an index at or past textures.size throws and is handled
								// by the catch below.
								srcSpritemaps[j] = new Texture(textures.get(spritemapsIndexes[j]));
								srcSpritemaps[j].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
							}
							Animation<TextureRegion> anim2 = createFrameAnimation(fps, texture2, Integer.parseInt(playMode), srcSpritemaps);
							result.view = new AnimatedSprite(anim2);
						} else {
							TextureRegion region = new TextureRegion(texture2);
							result.view = new Image(region);
						}
						break;
					default:
						break;
					}

				} catch (Exception e) {
					// Any parse or index error returns null in release builds and blanks the
					// extras entry, so the next call for this index takes the plain-image branch;
					// debug builds rethrow instead.
					Logger.logError(new Exception("data is set wrong: " + this.extras.get(i), e));
					if (BuildInfo.isDebug())
						throw e;
					result = null;
					this.extras.set(i, new String());
				}

			} else if (extras.size < i) {
				if (BuildInfo.isDebug())
					throw new RuntimeException("CrossPromotion raw data size smaller than index");
				else {
					result = null;
					Logger.logError(
							new Exception("Crosspromotion: raw data size is: " + extras.size + " vs index: " + i + " vs image raw size: " + this.textures.size));
				}
			} else {
				// Plain-image case, also reached for entries blanked above: it links to the bare
				// target URL and shows image i without animation.
				result.url = this.targetUrl;
				result.campaignId = "old_format";
				// has old ads without extras
				Texture texture = new Texture(textures.get(i));
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

				TextureRegion region = new TextureRegion(texture);
				result.view = new Image(region);
			}

			return result;
		}

		/**
		 * Picks an image index uniformly: Math.random() is below 1, so the floor lies between 0
		 * and textures.size - 1.
		 */
		public PromoView pickPromo() {
			int randomPromo = (int) Math.floor(Math.random() * textures.size);
			return buildPromo(randomPromo);
		}

		/**
		 * Fills a new ad from one JSON entry. target_url and ad_probability are read without
		 * defaults, campaign_name falls back to "None", and tags may be absent. Each entry in
		 * images is loaded asynchronously, and its DataFileLoadListener receives the ad, the
		 * images array, the image index and the caller's callback.
		 */
		public static void parseAd(JsonValue adJson, ImageCallback<CrossPromotionAd> imageCallback) {
			CrossPromotionAd result = new CrossPromotionAd();
			result.targetUrl = adJson.getString("target_url");
			result.probability = adJson.getFloat("ad_probability");
			result.campaignName = adJson.getString("campaign_name", "None");
			result.textures = new Array<Pixmap>();
			result.preloadPaths = new Array<String>();
			result.tags = new Array<String>();
			result.extras = new Array<String>();

			JsonValue tagsJson = adJson.get("tags");
			if (tagsJson != null) {
				for (int i = 0; i < tagsJson.size; i++) {
					result.tags.add(tagsJson.getString(i));
				}
			}

			JsonValue imageJson = adJson.get("images");
			for (int i = 0; i < imageJson.size; i++) {
				ImageLoader.loadImage(imageJson.getString(i), new DataFileLoadListener(result, imageJson, i, imageCallback));

			}
		}

		/**
		 * Serialized form kept in preferences as JSON; texturePaths name the local CIM files
		 * written by toData.
		 */
		public static class AdData {
			public String targetUrl;
			public String campaignName;
			public float probability;
			public Array<String> tags;
			public Array<String> texturePaths;
			public Array<String> preloadPaths;
			public Array<String> extras;
		}

		/**
		 * Reverse of toData. It reads each CIM file back into a Pixmap in saved order, so image
		 * indexes still match the saved extras. A missing file aborts with FileNotFoundException,
		 * which restoreFromMemory answers by requesting a fresh config.
		 */
		public static CrossPromotionAd fromData(AdData data) throws FileNotFoundException {
			CrossPromotionAd ad = new CrossPromotionAd();
			ad.data = data;
			ad.targetUrl = data.targetUrl;
			ad.probability = data.probability;
			ad.preloadPaths = data.preloadPaths;
			ad.campaignName = data.campaignName;
			ad.extras = data.extras;
			ad.tags = data.tags;

			ad.textures = new Array<Pixmap>();
			for (String path : data.texturePaths) {
				if (Gdx.files.local(path).exists()) {
					Pixmap texture = PixmapIO.readCIM(Gdx.files.local(path));
					ad.textures.add(texture);
				} else {
					throw new FileNotFoundException(path + " does not exists");
				}

			}
			return ad;
		}
	}

	/**
	 * Ads available to pickAdFor: filled by AdCacheListener and restoreFromMemory, and cleared at
	 * the start of loadConfig.
	 */
	static Array<CrossPromotionAd> ads = new Array<CrossPromotionAd>();
	private static boolean enabled = GameConfig.CROSS_PROMOTION_ENABLED;
	public static final String baseUrl = GameConfig.SERVER_URL;
	/**
	 * Overall probability from the config's all_probability field, persisted under
	 * PROBABILITY_KEY.
	 */
	private static float probability = 0;
	private static int loadCount = 0;
	private static String configUrl = baseUrl + "/cross-promotion/" + BuildInfo.getGameId();
	private static long recacheTime = 0;

	public static CrossPromotionAd pickAd() {
		return pickAdFor("default");
	}

	/**
	 * Makes a weighted random choice among ads carrying the tag; the tag "default" matches every
	 * ad. Example: with weights 1 and 3 the sum is 4. A draw of 2.5 minus 1 leaves 1.5, and minus
	 * 3 leaves -1.5, so the second ad is chosen, about three times in four. With no matching ad,
	 * null is returned.
	 */
	public static CrossPromotionAd pickAdFor(String tag) {
		Array<CrossPromotionAd> relevantAds = new Array<CrossPromotionAd>();
		for (CrossPromotionAd ad : ads) {
			if (ad.tags.contains(tag, false) || tag.equals("default")) {
				relevantAds.add(ad);
			}
		}

		// holds the sum of all the probabilities.
		double probabilitySum = 0;

		for (CrossPromotionAd ad : relevantAds) {
			probabilitySum += ad.probability;
		}

		// pick a ramdom number between 0 and the probability sum.
		double randomFactor = Math.random() * probabilitySum;

		for (CrossPromotionAd crossPromotionAd : relevantAds) {
			randomFactor -= crossPromotionAd.probability;

			// Using <= means a draw of exactly 0, which is certain when every weight is zero,
			// picks the first matching ad instead of falling through to null.
			if (randomFactor <= 0.00) {
				return crossPromotionAd;
			}
		}
		return null;
	}

	private static final String PROMO_PREFIX = "/promo/";
	static final String PROMO_MEMORY_CONFIG_KEY = "CrossPromotionService_PROMO_MEMORY_CONFIG";
	private static final String RECACHE_TIME_KEY = "CrossPromotionService_RECACHE_TIME";
	private static final String PROBABILITY_KEY = "CrossPromotionService_PROBABILITY";
	/**
	 * 86,400,000 ms, used as the lower bound for the server's cache_time.
	 */
	private static final long DEFAULT_PROMO_CACHE_TIME = 1000 * 60 * 60 * 24; // 24 hours;

	/**
	 * Applies a config JSON string. cache_time is raised to at least one day, so 3,600,000 becomes
	 * 86,400,000, and the deadline now plus that duration is stored.
	 */
	public static void loadConfig(String data) {
		JsonValue json = new JsonReader().parse(data);
		probability = json.getFloat("all_probability", 0f);
		recacheTime = Math.max(json.getLong("cache_time", 0l), DEFAULT_PROMO_CACHE_TIME);

		// Stores an absolute deadline, which restoreFromMemory and ConfigSaveListener compare with
		// the current time.
		GamePrefs.getPreferences().putLong(RECACHE_TIME_KEY, TimeUtils.millis() + recacheTime);
		GamePrefs.getPreferences().putFloat(PROBABILITY_KEY, CrossPromotionService.probability);
		GamePrefs.getPreferences().flush();
		// Each call creates a new Timer with its own daemon thread.
		Timer timer = new Timer(true);

		CrossPromotionRefreshTask refreshTask = new CrossPromotionRefreshTask();

		timer.schedule(refreshTask, recacheTime);

		// Shared by every AdCacheListener of this load, so each success saves the full set
		// collected so far.
		final Array ads = new Array();
		final Json json2 = new Json();

		// Old ads are dropped at once, and new ones appear only as their images finish loading, so
		// pickAdFor can see an empty list in the meantime.
		CrossPromotionService.ads.clear();
		try {
			// The previous image files and their saved list are removed before parsing, so the new
			// cache starts empty and AdCacheListener rebuilds it ad by ad.
			String existingCache = GamePrefs.getPreferences().getString(PROMO_MEMORY_CONFIG_KEY, null);
			if (existingCache != null) {
				Gdx.files.local(PROMO_PREFIX).deleteDirectory();
				GamePrefs.getPreferences().remove(PROMO_MEMORY_CONFIG_KEY);
				GamePrefs.getPreferences().flush();
			}
		} catch (GdxRuntimeException e) {
			// cached promo files could not be removed
			GamePrefs.getPreferences().remove(PROMO_MEMORY_CONFIG_KEY);
			GamePrefs.getPreferences().flush();
		}

		JsonValue adsArray = json.get("ads");
		for (int i = 0; i < adsArray.size; i++) {
			CrossPromotionAd.parseAd(adsArray.get(i), new AdCacheListener(ads, json2));
		}
	}

	/**
	 * Startup path. It rebuilds ads from the saved list and local image files, then preloads each
	 * ad's extra images. Any failure while restoring requests a new config and returns early.
	 */
	public static void restoreFromMemory() {
		Json json = new Json();
		json.setIgnoreUnknownFields(true);
		String result = GamePrefs.getPreferences().getString(PROMO_MEMORY_CONFIG_KEY, null);

		if (result != null) {
			try {
				recacheTime = GamePrefs.getPreferences().getLong(RECACHE_TIME_KEY);
				probability = GamePrefs.getPreferences().getFloat(PROBABILITY_KEY);
				Array<CrossPromotionAd.AdData> savedAds = json.fromJson(Array.class, CrossPromotionAd.AdData.class, result);
				for (CrossPromotionAd.AdData data : savedAds) {
					CrossPromotionAd fromData = CrossPromotionAd.fromData(data);
					ads.add(fromData);
					long time = GamePrefs.getPreferences().getLong(RECACHE_TIME_KEY, 0l);

					// Passing savedAds, the list just read, means the stored JSON is rewritten
					// with the same records as long as the deadline has not passed.
					fromData.preload(new ConfigSaveListener(time, json, savedAds));
				}

			} catch (Exception e) {
				requestConfig();
				return;
			}

		}

		// Also reached after a successful restore, so an expired cache is still shown while the
		// new config is requested.
		if (TimeUtils.millis() >= GamePrefs.getPreferences().getLong(RECACHE_TIME_KEY, 0l) || result == null) {
			requestConfig();
		}

	}

	public static void requestConfig() {
		// Nothing is fetched while CROSS_PROMOTION_ENABLED is false, so cached ads keep being used
		// past their expiry.
		if (GameConfig.CROSS_PROMOTION_ENABLED) {
			// The query carries the app and SDK versions and the language part of the default
			// locale before the first underscore; for example, en_US sends lang=en.
			configUrl = baseUrl + "/cross-promotion/" + BuildInfo.getGameId() + "?ver=0.5" + "&app-ver=" + BuildInfo.getAppVersion() + "&sdk-ver=" + BuildInfo.getSdkVersion()
					+ "&lang=" + Locale.getDefault().toString().split("_")[0];
			HttpRequestBuilder request = new HttpRequestBuilder();
			request.newRequest();
			request.method("GET").url(configUrl).header("Content-Type", "text/plain");
			Net.HttpRequest r = request.build();
			Gdx.app.log("CrossPromotionService", "Requesting cross promotion configurations");

			Gdx.net.sendHttpRequest(r, new CrossPromotionListener());

		}
	}

	/**
	 * Splits the texture into tiles and adds them row by row, so frames run left to right, then
	 * top to bottom. Example: a 256x128 sheet with 64x64 tiles gives 2 rows of 4 tiles, 8 frames;
	 * fps "8" gives 0.125 s per frame. playMode indexes Animation.PlayMode.values().
	 */
	public static Animation<TextureRegion> createGridAnimation(String tileWidth, String tileHeight, String fps, int playMode, Texture texture) {
		TextureRegion[][] frames = TextureRegion.split(texture, Integer.parseInt(tileWidth), Integer.parseInt(tileHeight));
		Array<TextureRegion> anim = new Array<TextureRegion>();
		for (int i = 0; i < frames.length; i++) {
			for (int j = 0; j < frames[0].length; j++) {
				anim.add(frames[i][j]);
			}
		}

		return new Animation<TextureRegion>(1 / Float.parseFloat(fps), anim, Animation.PlayMode.values()[playMode]);
	}

	/**
	 * Uses each whole texture as one frame, first texture and then moreTextures in order, at 1/fps
	 * seconds per frame.
	 */
	public static Animation<TextureRegion> createFrameAnimation(String fps, Texture texture, int playMode, Texture... moreTextures) {

		Array<TextureRegion> frames = new Array<TextureRegion>();
		frames.add(new TextureRegion(texture));

		for (int i = 0; i < moreTextures.length; i++) {
			frames.add(new TextureRegion(moreTextures[i]));
		}

		return new Animation<TextureRegion>(1 / Float.parseFloat(fps), frames, Animation.PlayMode.values()[playMode]);
	}

}
