/*
 * Abstract React Native module contract for the performance manager: it reports a fixed module
 * name and makes subclasses implement listener add and remove methods that JavaScript can call.
 */
package com.oblador.performance;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRNPerformanceManagerSpec extends ReactContextBaseJavaModule
    implements TurboModule {
  public static final String NAME = "RNPerformanceManager";

  public NativeRNPerformanceManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void addListener(String eventType);

  /**
   * The count is a double because JavaScript numbers cross the bridge as doubles.
   */
  @ReactMethod
  public abstract void removeListeners(double count);
}
