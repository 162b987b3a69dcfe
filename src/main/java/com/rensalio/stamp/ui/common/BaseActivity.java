/*
 * Base activity that opens a Realm instance and a subscription container in onCreate and releases
 * both in onDestroy, so subclasses may use realmMT and compositeSubscription only between those
 * two calls.
 */
package com.rensalio.stamp.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rensalio.stamp.data.realm.RealmManager;

import dagger.android.support.DaggerAppCompatActivity;

import io.realm.Realm;

import rx.subscriptions.CompositeSubscription;

/**
 * Activity with some basic functionality
 */
public abstract class BaseActivity extends DaggerAppCompatActivity {

    protected Realm realmMT;
    protected CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realmMT = RealmManager.open();
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RealmManager.close(realmMT);
        // clear() unsubscribes every held subscription but leaves the container usable.
        compositeSubscription.clear();
    }
}
