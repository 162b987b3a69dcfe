/*
 * Stands in for Realm's io.realm.RealmModel (Realm itself cannot run here: its native core is not
 * available). As in Realm, a marker interface for the classes Realm stores; RealmObject implements
 * it, and MigratorService types its session listener with it.
 */
package io.realm;

/**
 * Marks a class whose objects the Realm stand-in can store.
 */
public interface RealmModel {
}
