/*
 * Dagger factory that builds MigrationSharedPreferencesDAO from a javax.inject Provider of
 * Application, not the app's own Provider type. It keeps no instance, so each get constructs a new
 * DAO; any single shared instance must come from scoping outside this class.
 */
package com.rensalio.stamp.data.sharedpreferences.migration;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationSharedPreferencesDAO_Factory implements Factory<MigrationSharedPreferencesDAO> {
  private final Provider<Application> appProvider;

  public MigrationSharedPreferencesDAO_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MigrationSharedPreferencesDAO get() {
    return provideInstance(appProvider);
  }

  public static MigrationSharedPreferencesDAO provideInstance(Provider<Application> appProvider) {
    // The Application is fetched from its provider on each call, right before construction.
    return new MigrationSharedPreferencesDAO(appProvider.get());
  }

  public static MigrationSharedPreferencesDAO_Factory create(Provider<Application> appProvider) {
    return new MigrationSharedPreferencesDAO_Factory(appProvider);
  }

  /**
   * Builds directly from an Application already in hand, skipping the provider.
   */
  public static MigrationSharedPreferencesDAO newMigrationSharedPreferencesDAO(Application app) {
    return new MigrationSharedPreferencesDAO(app);
  }
}
