/*
 * Dagger members injector for FloatingDialogFragment. It keeps a provider for the child-fragment
 * dispatching injector. On injectMembers it takes a value from that provider and passes it to the
 * injection routine of DaggerAppCompatDialogFragment, so the fragment can inject its own child
 * fragments.
 */
package com.rensalio.stamp.ui.common.dialogs.floating;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class FloatingDialogFragment_MembersInjector
        implements MembersInjector<FloatingDialogFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public FloatingDialogFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    public static MembersInjector<FloatingDialogFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        return new FloatingDialogFragment_MembersInjector(childFragmentInjectorProvider);
    }

    @Override public void injectMembers(FloatingDialogFragment instance) {
        // The provider is asked again on every injection rather than once at construction.
        DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance,
                childFragmentInjectorProvider.get());
    }
}
