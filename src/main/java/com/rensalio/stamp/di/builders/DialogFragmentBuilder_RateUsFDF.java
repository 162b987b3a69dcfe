/*
 * Makes RateUsFDF injectable: the subcomponent below injects its members, and its builder is bound
 * as the factory for that fragment class.
 */
package com.rensalio.stamp.di.builders;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.ui.stamp.summary.RateUsFDF;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = DialogFragmentBuilder_RateUsFDF.RateUsFDFSubcomponent.class)
public abstract class DialogFragmentBuilder_RateUsFDF {
  private DialogFragmentBuilder_RateUsFDF() {}

  /**
   * The key and value use the support-library Fragment type, so this entry lands in the support
   * fragment injector map, not the framework fragment one.
   */
  @Binds
  @IntoMap
  @FragmentKey(RateUsFDF.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RateUsFDFSubcomponent.Builder builder);

  @Subcomponent
  public interface RateUsFDFSubcomponent extends AndroidInjector<RateUsFDF> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<RateUsFDF> {}
  }
}
