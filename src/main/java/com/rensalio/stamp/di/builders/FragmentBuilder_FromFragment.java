/*
 * Makes SourceFragment injectable: a subcomponent injects its members, and its builder is bound as
 * the factory found for the SourceFragment class.
 */
package com.rensalio.stamp.di.builders;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.ui.stamp.source.SourceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_FromFragment.SourceFragmentSubcomponent.class)
public abstract class FragmentBuilder_FromFragment {
  private FragmentBuilder_FromFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SourceFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SourceFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SourceFragmentSubcomponent extends AndroidInjector<SourceFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<SourceFragment> {}
  }
}
