/*
 * Fills in StampActivity's injected fields. It keeps one provider for each of the two fragment
 * injectors that the DaggerAppCompatActivity base type needs, and one for the view model factory.
 * injectMembers takes a fresh instance from each provider and assigns it. This has to finish
 * before StampActivity.onCreate, which calls stampViewModelFactory.create.
 */
package com.rensalio.stamp.ui.stamp;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class StampActivity_MembersInjector implements MembersInjector<StampActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

    private final Provider<StampViewModel.Factory> stampViewModelFactoryProvider;

    public StampActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<StampViewModel.Factory> stampViewModelFactoryProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.stampViewModelFactoryProvider = stampViewModelFactoryProvider;
    }

    public static MembersInjector<StampActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>>
                    frameworkFragmentInjectorProvider,
            Provider<StampViewModel.Factory> stampViewModelFactoryProvider) {
        return new StampActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                stampViewModelFactoryProvider);
    }

    /**
     * Base class fields are injected first, then StampActivity's own field. Each call to get()
     * asks the provider again, so a scoped binding decides whether instances are shared.
     */
    @Override
    public void injectMembers(StampActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                instance, frameworkFragmentInjectorProvider.get());
        injectStampViewModelFactory(instance, stampViewModelFactoryProvider.get());
    }

    /**
     * Writes the package-private field directly. This is why stampViewModelFactory in
     * StampActivity is not private and why this class sits in the same package.
     */
    public static void injectStampViewModelFactory(
            StampActivity instance, StampViewModel.Factory stampViewModelFactory) {
        instance.stampViewModelFactory = stampViewModelFactory;
    }
}
