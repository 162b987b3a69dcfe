/*
 * Fills RateUsFDF's dependencies. It first sets the base dialog fragment's child fragment injector
 * through DaggerAppCompatDialogFragment_MembersInjector, then sets the rate-us preferences DAO,
 * calling get on each provider once per injectMembers. The DAO must be in place before either
 * click handler runs, because both write through it.
 */
package com.rensalio.stamp.ui.stamp.summary;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.data.sharedpreferences.rateus.RateUsSharedPreferencesDAO;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class RateUsFDF_MembersInjector
    implements MembersInjector<RateUsFDF> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<RateUsSharedPreferencesDAO>
      rateUsSharedPreferencesDAOProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers.
   */
  public RateUsFDF_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          childFragmentInjectorProvider,
      Provider<RateUsSharedPreferencesDAO>
          rateUsSharedPreferencesDAOProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.rateUsSharedPreferencesDAOProvider =
        rateUsSharedPreferencesDAOProvider;
  }

  public static MembersInjector<RateUsFDF> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          childFragmentInjectorProvider,
      Provider<RateUsSharedPreferencesDAO>
          rateUsSharedPreferencesDAOProvider) {
    return new RateUsFDF_MembersInjector(
        childFragmentInjectorProvider, rateUsSharedPreferencesDAOProvider);
  }

  @Override
  public void injectMembers(RateUsFDF instance) {
    // The base-class field is set first, then the DAO.
    DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance,
        childFragmentInjectorProvider.get());
    injectRateUsSharedPreferencesDAO(instance, rateUsSharedPreferencesDAOProvider.get());
  }

  public static void injectRateUsSharedPreferencesDAO(RateUsFDF instance,
      RateUsSharedPreferencesDAO rateUsSharedPreferencesDAO) {
    // Direct field write, which works because the field is package-visible and this class is in
    // the same package.
    instance.rateUsSharedPreferencesDAO = rateUsSharedPreferencesDAO;
  }
}
