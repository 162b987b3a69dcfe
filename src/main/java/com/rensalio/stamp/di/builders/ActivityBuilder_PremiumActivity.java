/*
 * Makes PremiumActivity injectable: a child subcomponent injects its fields, and that
 * subcomponent's builder goes into the activity injector factory map under the PremiumActivity
 * class.
 */
package com.rensalio.stamp.di.builders;

import android.app.Activity;

import com.rensalio.stamp.ui.premium.PremiumActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_PremiumActivity.PremiumActivitySubcomponent.class)
public abstract class ActivityBuilder_PremiumActivity {
  private ActivityBuilder_PremiumActivity() {}

  /**
   * The map key is the exact class, so an injection lookup for PremiumActivity resolves here; a
   * second binding with the same key fails graph validation.
   */
  @Binds
  @IntoMap
  @ActivityKey(PremiumActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PremiumActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PremiumActivitySubcomponent extends AndroidInjector<PremiumActivity> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PremiumActivity> {}
  }
}
