/*
 * Fills MigratorService's injected field for Dagger: injectMembers takes a value from the
 * javax.inject Provider on each call and passes it to a static setter, which writes the
 * package-private field directly.
 */
package com.rensalio.stamp.migrator;

import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MigratorService_MembersInjector implements MembersInjector<MigratorService> {
  private final Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider;

  public MigratorService_MembersInjector(
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    this.migrationSharedPreferencesDAOProvider = migrationSharedPreferencesDAOProvider;
  }

  public static MembersInjector<MigratorService> create(
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    return new MigratorService_MembersInjector(migrationSharedPreferencesDAOProvider);
  }

  @Override
  public void injectMembers(MigratorService instance) {
    injectMigrationSharedPreferencesDAO(instance, migrationSharedPreferencesDAOProvider.get());
  }

  /**
   * Static, so it works without an injector instance; it assigns whatever it is given.
   */
  public static void injectMigrationSharedPreferencesDAO(
      MigratorService instance, MigrationSharedPreferencesDAO migrationSharedPreferencesDAO) {
    instance.migrationSharedPreferencesDAO = migrationSharedPreferencesDAO;
  }
}
