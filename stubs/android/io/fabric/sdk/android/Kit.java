/*
 * Stand-in for io.fabric.sdk.android.Kit, the base type of Fabric's kits (the Fabric SDK is no
 * longer served). Here it is only the type that Fabric.with takes; Crashlytics is one.
 */
package io.fabric.sdk.android;

/**
 * A component that Fabric starts.
 */
public abstract class Kit {
}
