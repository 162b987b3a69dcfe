/*
 * Declares RateUsFDF as an injectable support fragment; Dagger derives its subcomponent and
 * factory binding.
 */
package com.rensalio.stamp.di.builders;

import com.rensalio.stamp.ui.stamp.summary.RateUsFDF;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class DialogFragmentBuilder {
    @ContributesAndroidInjector
    abstract RateUsFDF rateUsFDF();
}
