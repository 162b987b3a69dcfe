/*
 * Dagger members injector for PremiumActivity. It holds two providers, one for the support-library
 * fragment injector and one for the framework fragment injector. On injectMembers it takes a value
 * from each provider and passes it to the matching DaggerAppCompatActivity injection routine, so
 * fragments of either kind hosted by the activity can be injected. The create factory only wraps
 * the constructor.
 */
package com.rensalio.stamp.ui.premium;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PremiumActivity_MembersInjector
        implements MembersInjector<PremiumActivity> {
    /**
     * Source of the injector for support-library fragments.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    /**
     * Source of the injector for framework fragments, used for android.app.Fragment instances.
     */
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

    public PremiumActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
	        Provider<DispatchingAndroidInjector<android.app.Fragment>>
            frameworkFragmentInjectorProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    }

    public static MembersInjector<PremiumActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
	    Provider<DispatchingAndroidInjector<android.app.Fragment>>
            frameworkFragmentInjectorProvider) {
        return new PremiumActivity_MembersInjector(
                supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(PremiumActivity instance) {
        // Both providers are asked on every injection, and the two fields are set one after the
        // other.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    }
}
