/*
 * Stands in for Realm's io.realm.ObjectChangeSet (Realm itself cannot run here: its native core
 * is not available). Only isDeleted(), the part a caller of this app can read, is kept.
 */
package io.realm;

/**
 * What a commit did to an object with a RealmObjectChangeListener.
 */
public interface ObjectChangeSet {

    /**
     * @return true if the object was deleted from the Realm by the commit
     */
    boolean isDeleted();
}
