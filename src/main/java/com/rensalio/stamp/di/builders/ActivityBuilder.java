/*
 * Declares the activities that can receive member injection; for each abstract method Dagger
 * derives a subcomponent and registers its factory.
 */
package com.rensalio.stamp.di.builders;

import com.rensalio.stamp.ui.premium.PremiumActivity;
import com.rensalio.stamp.ui.splash.SplashScreenActivity;
import com.rensalio.stamp.ui.stamp.StampActivity;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class ActivityBuilder {
    /**
     * The return type alone selects the injected activity.
     */
    @ContributesAndroidInjector
    abstract SplashScreenActivity splashScreenActivity();

    @ContributesAndroidInjector
    abstract StampActivity stampActivity();

    @ContributesAndroidInjector
    abstract PremiumActivity premiumActivity();
}
