/*
 * Assigns TargetFragment's injected fields, taking each value from its provider with get() at the
 * moment injectMembers runs. The child fragment injector is set through
 * DaggerFragment_MembersInjector. The other three go through the static inject methods, which
 * write the package-visible @Inject fields directly. Injection has to finish before
 * TargetFragment.onCreate, which uses stampViewModelFactory at once.
 */
package com.rensalio.stamp.ui.stamp.target;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.ui.stamp.StampViewModel;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TargetFragment_MembersInjector implements MembersInjector<TargetFragment> {
  /**
   * Provider here is javax.inject.Provider, a source of instances, not the music-service Provider
   * type used in TargetFragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<StampViewModel.Factory> stampViewModelFactoryProvider;
  private final Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider;

  public TargetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Tracker> trackerProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider,
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.trackerProvider = trackerProvider;
    this.stampViewModelFactoryProvider = stampViewModelFactoryProvider;
    this.migrationSharedPreferencesDAOProvider = migrationSharedPreferencesDAOProvider;
  }

  public static MembersInjector<TargetFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Tracker> trackerProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider,
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    return new TargetFragment_MembersInjector(childFragmentInjectorProvider, trackerProvider, stampViewModelFactoryProvider, migrationSharedPreferencesDAOProvider);
  }

  @Override
  public void injectMembers(TargetFragment instance) {
    // Each get() happens here, per injected fragment, so a provider that creates new instances
    // gives each fragment its own.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectStampViewModelFactory(instance, stampViewModelFactoryProvider.get());
    injectMigrationSharedPreferencesDAO(instance, migrationSharedPreferencesDAOProvider.get());
  }

  /**
   * Static so a single field can be set without a full injector; this works only because the field
   * has package access and this class shares the package.
   */
  public static void injectTracker(TargetFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectStampViewModelFactory(TargetFragment instance,
      StampViewModel.Factory stampViewModelFactory) {
    instance.stampViewModelFactory = stampViewModelFactory;
  }

  public static void injectMigrationSharedPreferencesDAO(TargetFragment instance,
      MigrationSharedPreferencesDAO migrationSharedPreferencesDAO) {
    instance.migrationSharedPreferencesDAO = migrationSharedPreferencesDAO;
  }
}
