/*
 * Makes MigratorService injectable: the subcomponent below injects its members, and its builder is
 * bound as the injector factory for that service class.
 */
package com.rensalio.stamp.di.builders;

import android.app.Service;

import com.rensalio.stamp.migrator.MigratorService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceBuilder_MigratorService.MigratorServiceSubcomponent.class)
public abstract class ServiceBuilder_MigratorService {
  private ServiceBuilder_MigratorService() {}

  /**
   * The service key and Service type put this entry in the service injector map rather than the
   * activity or fragment ones.
   */
  @Binds
  @IntoMap
  @ServiceKey(MigratorService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(MigratorServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface MigratorServiceSubcomponent extends AndroidInjector<MigratorService> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<MigratorService> {}
  }
}
