/*
 * Stands in for Realm's io.realm.ObjectChangeSet (Realm itself cannot run here: its native core
 * is not available). The app only passes it on and reads none of its members, so it has none.
 */
package io.realm;

/**
 * What a commit did to an object with a RealmObjectChangeListener.
 */
public interface ObjectChangeSet {
}
