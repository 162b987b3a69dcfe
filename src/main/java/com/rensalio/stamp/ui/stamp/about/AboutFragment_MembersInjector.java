/*
 * Fills AboutFragment's injected fields from Dagger providers: the child fragment injector used by
 * the Dagger support fragment base, and the StampViewModel.Factory read in onCreate. Every
 * injectMembers call asks each provider for a value, so whether instances are shared depends on
 * how those providers are scoped.
 */
package com.rensalio.stamp.ui.stamp.about;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.ui.stamp.StampViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<StampViewModel.Factory> stampViewModelFactoryProvider;

  public AboutFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.stampViewModelFactoryProvider = stampViewModelFactoryProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<StampViewModel.Factory> stampViewModelFactoryProvider) {
    return new AboutFragment_MembersInjector(childFragmentInjectorProvider, stampViewModelFactoryProvider);}

  @Override
  public void injectMembers(AboutFragment instance) {
    // The base class's child injector is set first, then the factory that onCreate dereferences.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectStampViewModelFactory(instance, stampViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, which is why AboutFragment.stampViewModelFactory cannot be private.
   */
  public static void injectStampViewModelFactory(AboutFragment instance,
      StampViewModel.Factory stampViewModelFactory) {
    instance.stampViewModelFactory = stampViewModelFactory;
  }
}
