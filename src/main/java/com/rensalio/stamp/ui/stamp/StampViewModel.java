/*
 * Carries StampActivity's navigation and deeplink events. Each navigation method publishes the
 * target fragment paired with a Direction, and the activity turns FORWARD and BACKWARD into slide
 * animations and NULL into none.
 */
package com.rensalio.stamp.ui.stamp;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.rensalio.stamp.data.SingleLiveEvent;
import com.rensalio.stamp.deeplinking.StampAppDeeplink;
import com.rensalio.stamp.ui.common.BaseFragment;
import com.rensalio.stamp.ui.common.BaseViewModel;

import javax.inject.Inject;

public class StampViewModel extends BaseViewModel {
    public final SingleLiveEvent<Pair<BaseFragment, Direction>> currentFragment = new SingleLiveEvent<>();

    public final SingleLiveEvent<StampAppDeeplink> stampAppDeeplink = new SingleLiveEvent<>();

    public void setStampAppDeeplink(StampAppDeeplink stampAppDeeplink) {
        this.stampAppDeeplink.setValue(stampAppDeeplink);
    }

    /**
     * NULL means a plain replacement without animation; StampActivity uses it for screens chosen
     * from intents.
     */
    public enum Direction {
        NULL,
        FORWARD,
        BACKWARD
    }

    public void goToFragment(final BaseFragment fragment) {
        currentFragment.setValue(new Pair<>(fragment, Direction.NULL));
    }

    public void forwardToFragment(final BaseFragment fragment) {
        currentFragment.setValue(new Pair<>(fragment, Direction.FORWARD));
    }

    public void backToFragment(final BaseFragment fragment) {
        currentFragment.setValue(new Pair<>(fragment, Direction.BACKWARD));
    }

    public static class Factory extends BaseViewModel.Factory<StampViewModel> {
        /**
         * Constructor.
         */
        @Inject
        public Factory() {
            super(StampViewModel.class);
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new StampViewModel();
        }
    }
}
