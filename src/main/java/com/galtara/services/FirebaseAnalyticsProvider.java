/*
 * Analytics provider that sends events to two optional backends, a Google Analytics Tracker and
 * Firebase Analytics; whichever one the Builder left null is skipped on every call.
 */
package com.galtara.services;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class FirebaseAnalyticsProvider implements AnalyticsService.AnalyticsProvider {
	/**
	 * Either setter may be left uncalled; build passes the null through and the provider then
	 * skips that backend.
	 */
	public static class Builder {
		private Tracker tracker;
		private FirebaseAnalytics firebaseAnalytics;

		public Builder tracker(Tracker tracker) {
			this.tracker = tracker;
			return this;
		}

		public Builder firebaseAnalytics(FirebaseAnalytics firebaseAnalytics) {
			this.firebaseAnalytics = firebaseAnalytics;
			return this;
		}

		public FirebaseAnalyticsProvider build() {
			return new FirebaseAnalyticsProvider(tracker, firebaseAnalytics);
		}
	}

	private Tracker tracker;
	private FirebaseAnalytics firebaseAnalytics;

	protected FirebaseAnalyticsProvider(Tracker tracker, FirebaseAnalytics firebaseAnalytics) {
		this.tracker = tracker;
		this.firebaseAnalytics = firebaseAnalytics;
	}

	@Override
	public void logEvent(String category, String action, String label, Long value) {
		// value is unboxed here, so it must not be null whenever a tracker is set.
		if (tracker != null) {
			this.tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value.longValue()).build());
		}

		if (firebaseAnalytics != null) {
			Bundle bundle = new Bundle();
			bundle.putString("action", action);
			bundle.putString("label", label);
			// Firebase event names cannot contain spaces, so "Game Over" becomes "Game_Over"; the
			// bundle carries only action and label.
			this.firebaseAnalytics.logEvent(category.replaceAll(" ", "_"), bundle);
		}
	}

	/**
	 * Goes to Firebase only, as its standard select_content event, with the int value widened to
	 * long.
	 */
	@Override
	public void logSelectContent(String contentType, String itemId, int value) {
		if (firebaseAnalytics != null) {
			Bundle bundle = new Bundle();
			bundle.putString("item_id", itemId);
			bundle.putString("content_type", contentType);
			bundle.putLong("value", value);
			this.firebaseAnalytics.logEvent("select_content", bundle);
		}
	}
}
