/*
 * Makes TargetFragment injectable: a subcomponent injects its members, and its builder is bound
 * into the support fragment factory map under the TargetFragment class.
 */
package com.rensalio.stamp.di.builders;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.ui.stamp.target.TargetFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_ToFragment.TargetFragmentSubcomponent.class)
public abstract class FragmentBuilder_ToFragment {
  private FragmentBuilder_ToFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(TargetFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TargetFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface TargetFragmentSubcomponent extends AndroidInjector<TargetFragment> {
    /**
     * The builder takes the fragment as its seed instance, so the built subcomponent can inject
     * that exact object.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<TargetFragment> {}
  }
}
