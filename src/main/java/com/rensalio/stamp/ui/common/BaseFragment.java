/*
 * Fragment base that opens a Realm instance in onCreate and closes it in onDestroy, after
 * subclasses have dismissed their dialogs. Each resume cancels the "no premium" and "completed"
 * notifications. Subclasses assign unbinder; it is released in onDestroyView, with failures logged
 * instead of thrown.
 */
package com.rensalio.stamp.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Unbinder;

import com.rensalio.stamp.config.StampNotifications;
import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.fabric.FabricManager;

import dagger.android.support.DaggerFragment;

import io.realm.Realm;

/**
 * Fragment with some basic functionality
 */
public abstract class BaseFragment extends DaggerFragment {

    protected Unbinder unbinder;
    protected Realm realmMT;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realmMT = RealmManager.open();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Remove "no premium" notification
        StampNotifications.cancelNoPremiumNotification(getContext());

        // Remove "completed" notification
        StampNotifications.cancelFinishedNotification(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // If a subclass never assigned unbinder, the resulting exception is caught and logged
        // rather than crashing the fragment.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            FabricManager.logException(e, "FromFragment - onDestroyView()");
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed while Realm is still open and before the superclass teardown.
        onDismissDialogs();
        RealmManager.close(realmMT);

        super.onDestroy();
    }

    /**
     * Override this method to hide dialogs before the fragment is destroyed.
     */
    protected void onDismissDialogs() {}

    /**
     * The default returns false; subclasses override it to return a different result.
     */
    public boolean onBackPressed() {
        return false;
    }
}
