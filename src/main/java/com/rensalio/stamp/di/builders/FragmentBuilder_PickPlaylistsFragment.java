/*
 * Makes PickFragment injectable: the subcomponent below injects its members, and its builder is
 * bound as the factory for the PickFragment class key.
 */
package com.rensalio.stamp.di.builders;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.ui.stamp.pick.PickFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_PickPlaylistsFragment.PickFragmentSubcomponent.class)
public abstract class FragmentBuilder_PickPlaylistsFragment {
  private FragmentBuilder_PickPlaylistsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(PickFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PickFragmentSubcomponent.Builder builder);

  /**
   * It extends AndroidInjector, so its single inject method fills the fragment's injected members
   * from this subcomponent and its parent graph.
   */
  @Subcomponent
  public interface PickFragmentSubcomponent extends AndroidInjector<PickFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PickFragment> {}
  }
}
