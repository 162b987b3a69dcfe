/*
 * Dagger factory for the Tracker provided by AppModule. It caches nothing: each get fetches the
 * Application and calls provideTracker again, so the single shared tracker depends on the
 * component's singleton scoping. A null result from provideTracker raises an exception rather than
 * reaching injected code.
 */
package com.rensalio.stamp.di;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideTrackerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Tracker get() {
    return provideInstance(applicationProvider);
  }

  public static Tracker provideInstance(Provider<Application> applicationProvider) {
    // The Application is resolved per call, then passed to the null-checked proxy.
    return proxyProvideTracker(applicationProvider.get());
  }

  public static AppModule_ProvideTrackerFactory create(Provider<Application> applicationProvider) {
    return new AppModule_ProvideTrackerFactory(applicationProvider);
  }

  public static Tracker proxyProvideTracker(Application application) {
    // Throws a NullPointerException with this message if provideTracker returns null.
    return Preconditions.checkNotNull(AppModule.provideTracker(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
