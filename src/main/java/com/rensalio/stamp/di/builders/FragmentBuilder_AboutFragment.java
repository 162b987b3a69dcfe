/*
 * Makes AboutFragment injectable: a child subcomponent injects its members, and its builder is
 * bound as the support fragment injector factory for the AboutFragment class.
 */
package com.rensalio.stamp.di.builders;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.ui.stamp.about.AboutFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_AboutFragment.AboutFragmentSubcomponent.class)
public abstract class FragmentBuilder_AboutFragment {
  private FragmentBuilder_AboutFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AboutFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AboutFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AboutFragmentSubcomponent extends AndroidInjector<AboutFragment> {
    /**
     * The builder receives the fragment as its seed instance, then builds the subcomponent that
     * injects it into that fragment.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<AboutFragment> {}
  }
}
