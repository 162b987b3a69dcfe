/*
 * Fills the four injectable members of a SourceFragment: the child fragment injector it inherits,
 * the analytics Tracker, the StampViewModel.Factory and the MigrationSharedPreferencesDAO. The
 * constructor or create keeps one Provider per member, and injectMembers draws a value from each
 * on every call and hands it to a setter. The static setters write the package-private fields
 * directly, which is why they sit in the same package as the fragment.
 */
package com.rensalio.stamp.ui.stamp.source;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.ui.stamp.StampViewModel;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SourceFragment_MembersInjector implements MembersInjector<SourceFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<StampViewModel.Factory> stampViewModelFactoryProvider;

  private final Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider;

  public SourceFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Tracker> trackerProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider,
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.trackerProvider = trackerProvider;
    this.stampViewModelFactoryProvider = stampViewModelFactoryProvider;
    this.migrationSharedPreferencesDAOProvider = migrationSharedPreferencesDAOProvider;
  }

  public static MembersInjector<SourceFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Tracker> trackerProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider,
      Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider) {
    return new SourceFragment_MembersInjector(childFragmentInjectorProvider, trackerProvider, stampViewModelFactoryProvider, migrationSharedPreferencesDAOProvider);
  }

  /**
   * SourceFragment.onCreate calls stampViewModelFactory.create, so this must run before onCreate,
   * or that call meets a null factory.
   */
  @Override
  public void injectMembers(SourceFragment instance) {
    // The inherited member is set first through the DaggerFragment setter, and if any Provider
    // throws, the fields after it stay unset.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectStampViewModelFactory(instance, stampViewModelFactoryProvider.get());
    injectMigrationSharedPreferencesDAO(instance, migrationSharedPreferencesDAOProvider.get());
  }

  /**
   * Each setter overwrites whatever the field held, so calling one after injectMembers replaces a
   * single dependency without touching the others.
   */
  public static void injectTracker(SourceFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectStampViewModelFactory(SourceFragment instance,
      StampViewModel.Factory stampViewModelFactory) {
    instance.stampViewModelFactory = stampViewModelFactory;
  }

  public static void injectMigrationSharedPreferencesDAO(SourceFragment instance,
      MigrationSharedPreferencesDAO migrationSharedPreferencesDAO) {
    instance.migrationSharedPreferencesDAO = migrationSharedPreferencesDAO;
  }
}
