/*
 * Implements show() by opening the system chooser for an ACTION_SEND intent with a fixed
 * plain-text subject and body.
 */
package com.galtara.services;

import android.app.Activity;
import android.content.Intent;

public class ShareAppAction implements AchievementsService.AchievementsProvider {

	protected Activity activity;

	public ShareAppAction(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void show() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "check out the best game ever: https://play.google.com/store/apps/details?id=block.puzzle.midnight";
		String shareSub = "Bubbles Shooter";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		// createChooser makes the picker appear even when the user has set a default app for
		// sending text.
		activity.startActivity(Intent.createChooser(sharingIntent, "Bubble Shooter"));
	}

}
