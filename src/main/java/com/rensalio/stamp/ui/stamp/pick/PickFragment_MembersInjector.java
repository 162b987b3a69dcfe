/*
 * Fills PickFragment's @Inject fields from Dagger providers. injectMembers first sets the child
 * fragment injector through DaggerFragment_MembersInjector. It then sets the two view model
 * factories and the migration preferences DAO, calling get on each provider once per injection.
 * The static inject methods write straight to the fragment's package-visible fields, so each one
 * can also be used on its own.
 */
package com.rensalio.stamp.ui.stamp.pick;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.ui.stamp.StampViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PickFragment_MembersInjector implements MembersInjector<PickFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PickViewModel.Factory> pickViewModelFactoryProvider;

  private final Provider<StampViewModel.Factory> stampViewModelFactoryProvider;

  private final Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider;

  public PickFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PickViewModel.Factory> pickViewModelFactoryProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider,
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.pickViewModelFactoryProvider = pickViewModelFactoryProvider;
    this.stampViewModelFactoryProvider = stampViewModelFactoryProvider;
    this.migrationSharedPreferencesDAOProvider = migrationSharedPreferencesDAOProvider;
  }

  /**
   * Does the same as the constructor. It keeps providers rather than values, so nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<PickFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PickViewModel.Factory> pickViewModelFactoryProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider,
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    return new PickFragment_MembersInjector(
        childFragmentInjectorProvider,
        pickViewModelFactoryProvider,
        stampViewModelFactoryProvider,
        migrationSharedPreferencesDAOProvider);
  }

  @Override
  public void injectMembers(PickFragment instance) {
    // This must finish before PickFragment.onCreate runs, because onCreate calls create on both
    // factory fields right away and would fail on a null one.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPickViewModelFactory(instance, pickViewModelFactoryProvider.get());
    injectStampViewModelFactory(instance, stampViewModelFactoryProvider.get());
    injectMigrationSharedPreferencesDAO(instance, migrationSharedPreferencesDAOProvider.get());
  }

  public static void injectPickViewModelFactory(PickFragment instance,
      PickViewModel.Factory pickViewModelFactory) {
    // Assigns the field directly with no null check; whatever the provider returned is what the
    // fragment gets.
    instance.pickViewModelFactory = pickViewModelFactory;
  }

  public static void injectStampViewModelFactory(PickFragment instance,
      StampViewModel.Factory stampViewModelFactory) {
    instance.stampViewModelFactory = stampViewModelFactory;
  }

  public static void injectMigrationSharedPreferencesDAO(PickFragment instance,
      MigrationSharedPreferencesDAO migrationSharedPreferencesDAO) {
    instance.migrationSharedPreferencesDAO = migrationSharedPreferencesDAO;
  }
}
