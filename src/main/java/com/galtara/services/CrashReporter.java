/*
 * Log sink that sends each message as a Firebase Crash log line and each throwable as a Firebase
 * Crash report.
 */
package com.galtara.services;

import com.google.firebase.crash.FirebaseCrash;

public class CrashReporter implements Logger.LogSink {
    @Override
    public void log(String message) {

        FirebaseCrash.log(message);
    }

    @Override
    public void logError(Throwable e) {
        FirebaseCrash.report(e);
    }
}
