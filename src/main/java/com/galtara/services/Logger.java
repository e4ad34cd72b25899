/*
 * Static logging front end that forwards messages and errors to a replaceable sink, creating a
 * CrashTrackerLogSink lazily when none has been set.
 */
package com.galtara.services;

public class Logger {

	public interface LogSink {
		public abstract void log(String message);

		public abstract void logError(Throwable throwable);
	}

	private static LogSink sink;

	private static LogSink getSink() {
		if (sink == null) {
			sink = new CrashTrackerLogSink();
		}
		return sink;
	}

	/**
	 * Passing null brings back the default sink on the next log call.
	 */
	public static void setSink(LogSink sink) {
		Logger.sink = sink;
	}

	public static void log(String message) {
		getSink().log(message);
	}

	public static void logError(Throwable throwable) {
		getSink().logError(throwable);
	}

}
