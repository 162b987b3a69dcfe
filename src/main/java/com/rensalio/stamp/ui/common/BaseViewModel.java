/*
 * ViewModel base that opens a Realm instance at construction and closes it in onCleared, so
 * realmMT lives exactly as long as the ViewModel, across configuration changes of its owner. State
 * holds int constants for load states. Factory ties a ViewModelProvider factory to one class; its
 * create overloads return the instance held for a fragment or activity, building one only when
 * none exists.
 */
package com.rensalio.stamp.ui.common;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.rensalio.stamp.data.realm.RealmManager;

import io.realm.Realm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseViewModel extends ViewModel {

    protected Realm realmMT;

    public BaseViewModel() {
        realmMT = RealmManager.open();
    }

    @Override
    protected void onCleared() {
        RealmManager.close(realmMT);

        super.onCleared();
    }

    /**
     * SOURCE retention keeps the annotation out of the bytecode; the constants are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int IDLE = 0;
        int LOADING = 1;
        int READY = 2;
        int ERROR = 3;
    }

    /**
     * Abstract, so subclasses supply ViewModelProvider.Factory's create(Class) that actually
     * builds the model.
     */
    public abstract static class Factory<S extends ViewModel> implements ViewModelProvider.Factory {
        private Class<S> type;

        public Factory(Class<S> type) {
            this.type = type;
        }

        public S create(Fragment fragment) {
            // get returns the instance already stored for this owner, and calls this factory only
            // when there is none.
            return ViewModelProviders.of(fragment, this).get(type);
        }
        public S create(FragmentActivity activity) {
            return ViewModelProviders.of(activity, this).get(type);
        }

        @NonNull
        public <T extends ViewModel> T create(Fragment fragment, @NonNull Class<T> modelClass) {
            return ViewModelProviders.of(fragment, this).get(modelClass);
        }

        @NonNull
        public <T extends ViewModel> T create(FragmentActivity activity, @NonNull Class<T> modelClass) {
            return ViewModelProviders.of(activity, this).get(modelClass);
        }
    }
}
