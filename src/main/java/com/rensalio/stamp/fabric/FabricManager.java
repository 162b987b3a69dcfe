/*
 * Sends a throwable to Crashlytics, logging the optional message first, and does nothing when
 * Fabric has not been initialized.
 */
package com.rensalio.stamp.fabric;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class FabricManager {

    public static void logException(Throwable t, String message) {
        if (Fabric.isInitialized()) {
            if (message != null) {
                Crashlytics.log(message);
            }
            Crashlytics.logException(t);
        }
    }
}
