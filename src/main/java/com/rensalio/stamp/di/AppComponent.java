/*
 * Root Dagger component at singleton scope, wiring Android support injection, the activity,
 * service, fragment and dialog builders, and AppModule. Its Builder takes the Application as a
 * bound instance, which is how AppModule's providers and the DAOs' constructors receive it; build
 * fails if application is not supplied first.
 */
package com.rensalio.stamp.di;

import android.app.Application;

import com.rensalio.stamp.StampApp;
import com.rensalio.stamp.di.builders.ActivityBuilder;
import com.rensalio.stamp.di.builders.DialogFragmentBuilder;
import com.rensalio.stamp.di.builders.FragmentBuilder;
import com.rensalio.stamp.di.builders.ServiceBuilder;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;
import dagger.android.support.DaggerApplication;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
    AndroidSupportInjectionModule.class,
    ActivityBuilder.class,
    ServiceBuilder.class,
    FragmentBuilder.class,
    DialogFragmentBuilder.class,
    AppModule.class
})
public interface AppComponent extends AndroidInjector<DaggerApplication> {

    // Two inject overloads let both the concrete StampApp and a plain DaggerApplication receive
    // their members.
    void inject(StampApp app);
    void inject(DaggerApplication instance);

    @Component.Builder
    interface Builder {
        /**
         * Binds the given Application into the graph as-is, with no module needed to provide it.
         */
        @BindsInstance Builder application(Application application);
        AppComponent build();
    }

}
