/*
 * Provides StampViewModel.Factory through a single shared stateless instance. get, provideInstance
 * and newFactory each build a new Factory, so no factory is cached.
 */
package com.rensalio.stamp.ui.stamp;

import dagger.internal.Factory;

public final class StampViewModel_Factory_Factory implements Factory<StampViewModel.Factory> {
    private static final StampViewModel_Factory_Factory INSTANCE = new StampViewModel_Factory_Factory();

    @Override
    public StampViewModel.Factory get() {
        return provideInstance();
    }

    public static StampViewModel.Factory provideInstance() {
        return new StampViewModel.Factory();
    }

    public static StampViewModel_Factory_Factory create() {
        return INSTANCE;
    }

    public static StampViewModel.Factory newFactory() {
        return new StampViewModel.Factory();
    }
}
