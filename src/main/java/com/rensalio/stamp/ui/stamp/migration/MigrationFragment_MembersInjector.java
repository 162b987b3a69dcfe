/*
 * Fills the injected fields of a MigrationFragment from three providers. injectMembers first hands
 * the child-fragment injector to the DaggerFragment injector and then sets the view model factory
 * and the preferences DAO. Each call draws fresh values from the providers, so scoping is decided
 * by whatever supplies the providers.
 */
package com.rensalio.stamp.ui.stamp.migration;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.ui.stamp.StampViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * <p>MembersInjector implementation for {@link MigrationFragment}</p>
 *
 */
public final class MigrationFragment_MembersInjector implements MembersInjector<MigrationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
  private final Provider<StampViewModel.Factory> stampViewModelFactoryProvider;
  private final Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider;

  public MigrationFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<StampViewModel.Factory> stampViewModelFactoryProvider, Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.stampViewModelFactoryProvider = stampViewModelFactoryProvider;
    this.migrationSharedPreferencesDAOProvider = migrationSharedPreferencesDAOProvider;
  }

  /**
   * Simply wraps the constructor; the providers are stored and not read until injectMembers is
   * called.
   */
  public static MembersInjector<MigrationFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<StampViewModel.Factory> stampViewModelFactoryProvider, Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    return new MigrationFragment_MembersInjector(childFragmentInjectorProvider, stampViewModelFactoryProvider, migrationSharedPreferencesDAOProvider);
  }

  @Override
  public void injectMembers(MigrationFragment instance) {
    // The base class's field is filled first, through its own injector, before this class's two
    // fields are set.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectStampViewModelFactory(instance, stampViewModelFactoryProvider.get());
    injectMigrationSharedPreferencesDAO(instance, migrationSharedPreferencesDAOProvider.get());
  }

  /**
   * Assigns the field directly, which relies on the field not being private and this class being
   * in the same package.
   */
  public static void injectStampViewModelFactory(MigrationFragment instance, StampViewModel.Factory stampViewModelFactory) {
    instance.stampViewModelFactory = stampViewModelFactory;
  }

  public static void injectMigrationSharedPreferencesDAO(MigrationFragment instance, MigrationSharedPreferencesDAO migrationSharedPreferencesDAO) {
    instance.migrationSharedPreferencesDAO = migrationSharedPreferencesDAO;
  }
}
