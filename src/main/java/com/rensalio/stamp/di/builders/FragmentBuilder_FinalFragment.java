/*
 * Lets FinalFragment receive injection by pairing a child subcomponent with a map entry that
 * points its class key at that subcomponent's builder.
 */
package com.rensalio.stamp.di.builders;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.ui.stamp.summary.FinalFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_FinalFragment.FinalFragmentSubcomponent.class)
public abstract class FragmentBuilder_FinalFragment {
  private FragmentBuilder_FinalFragment() {}

  /**
   * There is one entry per class key; a second binding for FinalFragment in the same graph would
   * be rejected as a duplicate.
   */
  @Binds
  @IntoMap
  @FragmentKey(FinalFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FinalFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FinalFragmentSubcomponent extends AndroidInjector<FinalFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<FinalFragment> {}
  }
}
