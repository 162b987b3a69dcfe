/*
 * Sets the injected fields of a PremiumFragment once the fragment exists. The two Providers are
 * kept from construction, and each injectMembers call fetches one value from each. It first hands
 * the child fragment injector to the DaggerFragment setter, then stores the StampViewModel.Factory
 * through injectStampViewModelFactory. The static setter lets callers place a factory without
 * going through a Provider.
 */
package com.rensalio.stamp.ui.stamp.premium;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.ui.stamp.StampViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PremiumFragment_MembersInjector implements MembersInjector<PremiumFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<StampViewModel.Factory> stampViewModelFactoryProvider;

  public PremiumFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.stampViewModelFactoryProvider = stampViewModelFactoryProvider;
  }

  public static MembersInjector<PremiumFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider) {
    return new PremiumFragment_MembersInjector(childFragmentInjectorProvider, stampViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PremiumFragment instance) {
    // The inherited member is set before the fragment's own field, and a Provider that throws
    // stops injection before stampViewModelFactory is written.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectStampViewModelFactory(instance, stampViewModelFactoryProvider.get());
  }

  public static void injectStampViewModelFactory(PremiumFragment instance,
      StampViewModel.Factory stampViewModelFactory) {
    instance.stampViewModelFactory = stampViewModelFactory;
  }
}
