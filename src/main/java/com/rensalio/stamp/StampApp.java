package com.rensalio.stamp;

import com.crashlytics.android.Crashlytics;
import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.di.DaggerAppComponent;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import io.fabric.sdk.android.Fabric;

import org.solovyev.android.checkout.Billing;

import javax.annotation.Nonnull;

public class StampApp extends DaggerApplication {

    private static StampApp instance;

    /**
     * The one connection to Google Play's billing, shared by every screen that checks purchases.
     */
    private Billing billing;

    public static StampApp get() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        RealmManager.init(this);
        billing = new Billing(this, new Billing.DefaultConfiguration() {
            @Nonnull
            @Override
            public String getPublicKey() {
                // The app's licence key from the Play Console; purchases are verified against it.
                return "YOUR_GOOGLE_PLAY_LICENSE_KEY";
            }
        });
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().application(this).build();
    }

    public Billing getBilling() {
        return billing;
    }
}
