/*
 * Supplies PickViewModel.Factory instances for Dagger. Each get builds a new Factory with its
 * no-argument constructor, then sets its migrationSharedPreferencesDAO field from the provider
 * through PickViewModel_Factory_MembersInjector.
 */
package com.rensalio.stamp.ui.stamp.pick;

import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickViewModel_Factory_Factory implements Factory<PickViewModel.Factory> {
  private final Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider;

  public PickViewModel_Factory_Factory(
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    this.migrationSharedPreferencesDAOProvider = migrationSharedPreferencesDAOProvider;
  }

  @Override
  public PickViewModel.Factory get() {
    return provideInstance(migrationSharedPreferencesDAOProvider);
  }

  public static PickViewModel.Factory provideInstance(
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    // The field has to be injected before the Factory is handed out, because Factory.create passes
    // it straight into every PickViewModel it builds.
    PickViewModel.Factory instance = newFactory();
    PickViewModel_Factory_MembersInjector.injectMigrationSharedPreferencesDAO(instance, migrationSharedPreferencesDAOProvider.get());
    return instance;
  }

  public static PickViewModel_Factory_Factory create(
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    return new PickViewModel_Factory_Factory(migrationSharedPreferencesDAOProvider);
  }

  public static PickViewModel.Factory newFactory() {
    return new PickViewModel.Factory();
  }
}
