/*
 * Fills FinalFragment's dependencies. It keeps one Provider per dependency, and injectMembers
 * calls get on each one and writes the result into the fragment's package-visible fields. The
 * child fragment injector of the base class is set through DaggerFragment_MembersInjector; the
 * other four fields are set through the public static inject methods, which can also be called on
 * their own. injectMembers must run before FinalFragment.onCreate, because that method uses the
 * injected view model factory.
 */
package com.rensalio.stamp.ui.stamp.summary;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.data.sharedpreferences.rateus.RateUsSharedPreferencesDAO;
import com.rensalio.stamp.ui.stamp.StampViewModel;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FinalFragment_MembersInjector
    implements MembersInjector<FinalFragment> {
  /**
   * Source for the child fragment injector field that the base class declares.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<StampViewModel.Factory> stampViewModelFactoryProvider;

  private final Provider<MigrationSharedPreferencesDAO>
      migrationSharedPreferencesDAOProvider;

  private final Provider<RateUsSharedPreferencesDAO>
      rateUsSharedPreferencesDAOProvider;

  /**
   * Only stores the providers; no get call happens until injectMembers.
   */
  public FinalFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          childFragmentInjectorProvider,
      Provider<Tracker> trackerProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider,
      Provider<MigrationSharedPreferencesDAO>
          migrationSharedPreferencesDAOProvider,
      Provider<RateUsSharedPreferencesDAO>
          rateUsSharedPreferencesDAOProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.trackerProvider = trackerProvider;
    this.stampViewModelFactoryProvider = stampViewModelFactoryProvider;
    this.migrationSharedPreferencesDAOProvider =
        migrationSharedPreferencesDAOProvider;
    this.rateUsSharedPreferencesDAOProvider =
        rateUsSharedPreferencesDAOProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<FinalFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          childFragmentInjectorProvider,
      Provider<Tracker> trackerProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider,
      Provider<MigrationSharedPreferencesDAO>
          migrationSharedPreferencesDAOProvider,
      Provider<RateUsSharedPreferencesDAO>
          rateUsSharedPreferencesDAOProvider) {
    return new FinalFragment_MembersInjector(
        childFragmentInjectorProvider,
        trackerProvider,
        stampViewModelFactoryProvider,
        migrationSharedPreferencesDAOProvider,
        rateUsSharedPreferencesDAOProvider);
  }

  @Override
  public void injectMembers(FinalFragment instance) {
    // The base-class field is set first, then this class's four fields in declaration order. Each
    // provider is asked once per injection.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectStampViewModelFactory(instance, stampViewModelFactoryProvider.get());
    injectMigrationSharedPreferencesDAO(instance, migrationSharedPreferencesDAOProvider.get());
    injectRateUsSharedPreferencesDAO(instance, rateUsSharedPreferencesDAOProvider.get());
  }

  public static void injectTracker(FinalFragment instance, Tracker tracker) {
    // Writes the package-private field directly, which works because this class is in
    // FinalFragment's package.
    instance.tracker = tracker;
  }

  public static void injectStampViewModelFactory(FinalFragment instance,
      StampViewModel.Factory stampViewModelFactory) {
    instance.stampViewModelFactory = stampViewModelFactory;
  }

  public static void injectMigrationSharedPreferencesDAO(
      FinalFragment instance,
      MigrationSharedPreferencesDAO migrationSharedPreferencesDAO) {
    instance.migrationSharedPreferencesDAO = migrationSharedPreferencesDAO;
  }

  public static void injectRateUsSharedPreferencesDAO(FinalFragment instance,
      RateUsSharedPreferencesDAO rateUsSharedPreferencesDAO) {
    instance.rateUsSharedPreferencesDAO = rateUsSharedPreferencesDAO;
  }
}
