/*
 * Fills the migrationSharedPreferencesDAO field of an already built PickViewModel.Factory. The
 * constructor or create keeps a Provider, and each injectMembers call asks it for one DAO and
 * passes that DAO to the static setter, which callers can also use directly with any DAO.
 */
package com.rensalio.stamp.ui.stamp.pick;

import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickViewModel_Factory_MembersInjector implements MembersInjector<PickViewModel.Factory> {
  private final Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider;

  public PickViewModel_Factory_MembersInjector(
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    this.migrationSharedPreferencesDAOProvider = migrationSharedPreferencesDAOProvider;
  }

  public static MembersInjector<PickViewModel.Factory> create(
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    return new PickViewModel_Factory_MembersInjector(migrationSharedPreferencesDAOProvider);
  }

  @Override
  public void injectMembers(PickViewModel.Factory instance) {
    injectMigrationSharedPreferencesDAO(instance, migrationSharedPreferencesDAOProvider.get());
  }

  public static void injectMigrationSharedPreferencesDAO(PickViewModel.Factory instance,
      MigrationSharedPreferencesDAO migrationSharedPreferencesDAO) {
    // The write reaches the field directly, so the field must be visible from this package, and
    // any earlier value is overwritten.
    instance.migrationSharedPreferencesDAO = migrationSharedPreferencesDAO;
  }
}
