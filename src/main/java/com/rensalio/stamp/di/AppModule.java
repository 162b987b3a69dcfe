/*
 * Supplies a Context (the Application itself) and one singleton analytics Tracker configured from
 * the global_tracker XML resource, both built from the bound Application.
 */
package com.rensalio.stamp.di;

import android.app.Application;
import android.content.Context;

import com.rensalio.stamp.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    @Provides
    public static Context provideContext(Application application) {
        // Any Context request gets the Application context, so nothing injected holds an Activity.
        return application;
    }

    @Provides
    @Singleton
    public static Tracker provideTracker(Application application) {
        // Scoped @Singleton, so the component creates this tracker once and shares it.
        return GoogleAnalytics.getInstance(application)
            .newTracker(R.xml.global_tracker);
    }

}
