/*
 * Registers an injector for StampActivity: the subcomponent below injects its members, and its
 * builder serves as the factory Dagger finds for that activity class.
 */
package com.rensalio.stamp.di.builders;

import android.app.Activity;

import com.rensalio.stamp.ui.stamp.StampActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_StampActivity.StampActivitySubcomponent.class)
public abstract class ActivityBuilder_StampActivity {
  private ActivityBuilder_StampActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(StampActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(StampActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface StampActivitySubcomponent extends AndroidInjector<StampActivity> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<StampActivity> {}
  }
}
