/*
 * Dagger factory that builds RateUsSharedPreferencesDAO from a javax.inject Provider of
 * Application. It holds no instance, so every get call creates a new DAO from the current
 * Application.
 */
package com.rensalio.stamp.data.sharedpreferences.rateus;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsSharedPreferencesDAO_Factory implements Factory<RateUsSharedPreferencesDAO> {
  private final Provider<Application> appProvider;

  public RateUsSharedPreferencesDAO_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public RateUsSharedPreferencesDAO get() {
    return provideInstance(appProvider);
  }

  public static RateUsSharedPreferencesDAO provideInstance(Provider<Application> appProvider) {
    // Asks the provider for the Application at construction time, not when the factory is created.
    return new RateUsSharedPreferencesDAO(appProvider.get());
  }

  public static RateUsSharedPreferencesDAO_Factory create(Provider<Application> appProvider) {
    return new RateUsSharedPreferencesDAO_Factory(appProvider);
  }

  /**
   * Builds straight from a given Application, bypassing the provider.
   */
  public static RateUsSharedPreferencesDAO newRateUsSharedPreferencesDAO(Application app) {
    return new RateUsSharedPreferencesDAO(app);
  }
}
