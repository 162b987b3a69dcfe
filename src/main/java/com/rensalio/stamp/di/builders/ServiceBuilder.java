/*
 * Declares MigratorService as injectable; Dagger derives its subcomponent and registers the
 * factory for it.
 */
package com.rensalio.stamp.di.builders;

import com.rensalio.stamp.migrator.MigratorService;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class ServiceBuilder {
    @ContributesAndroidInjector
    abstract MigratorService migratorService();
}
