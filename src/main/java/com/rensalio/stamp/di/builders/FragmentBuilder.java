/*
 * Declares the support fragments of the stamp screens that can receive member injection; each
 * abstract method makes Dagger derive a subcomponent plus a map binding for its factory.
 */
package com.rensalio.stamp.di.builders;

import com.rensalio.stamp.ui.stamp.about.AboutFragment;
import com.rensalio.stamp.ui.stamp.migration.MigrationFragment;
import com.rensalio.stamp.ui.stamp.pick.PickFragment;
import com.rensalio.stamp.ui.stamp.premium.PremiumFragment;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;
import com.rensalio.stamp.ui.stamp.target.TargetFragment;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class FragmentBuilder {
    /**
     * The return type alone picks the fragment to inject; the method name does not need to match
     * it.
     */
    @ContributesAndroidInjector
    abstract TargetFragment toFragment();

    @ContributesAndroidInjector
    abstract SourceFragment fromFragment();

    @ContributesAndroidInjector
    abstract AboutFragment aboutFragment();

    @ContributesAndroidInjector
    abstract PremiumFragment premiumFragment();

    @ContributesAndroidInjector
    abstract PickFragment pickPlaylistsFragment();

    @ContributesAndroidInjector
    abstract FinalFragment finalFragment();

    @ContributesAndroidInjector
    abstract MigrationFragment migrationFragment();
}
