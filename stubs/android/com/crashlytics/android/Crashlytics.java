/*
 * Stand-in for com.crashlytics.android.Crashlytics, Fabric's crash reporting kit (no longer
 * served; its servers are gone). Here log() and logException() write to android.util.Log under
 * the tag "Crashlytics"; nothing is sent anywhere.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * The crash reporting kit, started with {@code Fabric.with(context, new Crashlytics())}.
 */
public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    /**
     * Logs a message that would go with the next reported exception.
     */
    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Logs a caught exception with its stack trace.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
