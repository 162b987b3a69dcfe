/*
 * Makes PremiumFragment injectable by declaring a child subcomponent and binding that
 * subcomponent's builder as the support fragment injector factory for its class.
 */
package com.rensalio.stamp.di.builders;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.ui.stamp.premium.PremiumFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_PremiumFragment.PremiumFragmentSubcomponent.class)
public abstract class FragmentBuilder_PremiumFragment {
  private FragmentBuilder_PremiumFragment() {}

  /**
   * The binding is typed as a factory for support Fragment, so the entry joins the support
   * fragment map used when fragments request injection.
   */
  @Binds
  @IntoMap
  @FragmentKey(PremiumFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PremiumFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PremiumFragmentSubcomponent extends AndroidInjector<PremiumFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PremiumFragment> {}
  }
}
