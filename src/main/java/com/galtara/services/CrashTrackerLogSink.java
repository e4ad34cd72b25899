/*
 * Default log sink that writes messages, and the message text of errors, to the libGDX application
 * log under one tag.
 */
package com.galtara.services;

import com.badlogic.gdx.Gdx;

final class CrashTrackerLogSink implements Logger.LogSink {

	@Override
	public void log(String message) {
		Gdx.app.log("CrashTracker", message);
	}

	@Override
	public void logError(Throwable throwable) {
		Gdx.app.log("CrashTracker", throwable.getMessage());
	}

}
