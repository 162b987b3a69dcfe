/*
 * Makes SplashScreenActivity injectable by declaring a child subcomponent for it and binding that
 * subcomponent's builder as the injector factory for that class.
 */
package com.rensalio.stamp.di.builders;

import android.app.Activity;

import com.rensalio.stamp.ui.splash.SplashScreenActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_SplashScreenActivity.SplashScreenActivitySubcomponent.class
)
public abstract class ActivityBuilder_SplashScreenActivity {
  /**
   * The private constructor keeps the module abstract-only; Dagger reads its declarations without
   * instantiating it.
   */
  private ActivityBuilder_SplashScreenActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SplashScreenActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SplashScreenActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {
    /**
     * The builder takes the activity as its seed instance before building the injector.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<SplashScreenActivity> {}
  }
}
