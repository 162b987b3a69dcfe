/*
 * Stand-in for io.fabric.sdk.android.Fabric (the Fabric SDK is no longer served and its servers
 * are gone). Here with() only records that Fabric was started, so that isInitialized() answers
 * true afterwards; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Entry point of Fabric: started once per process with the app's kits.
 */
public class Fabric {

    private static volatile Fabric instance;

    private Fabric() {
    }

    /**
     * Starts Fabric. Later calls return the first instance unchanged.
     *
     * @param context any context of the app (not kept)
     * @param kits    the kits to start, e.g. a Crashlytics
     * @return the started Fabric
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }

    /**
     * @return true once {@link #with(Context, Kit...)} has run in this process
     */
    public static boolean isInitialized() {
        return instance != null;
    }
}
