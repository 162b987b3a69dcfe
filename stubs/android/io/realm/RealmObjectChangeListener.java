/*
 * Stands in for Realm's io.realm.RealmObjectChangeListener (Realm itself cannot run here: its
 * native core is not available). Like RealmChangeListener, but also given an ObjectChangeSet;
 * the change set is null for the call that follows the load of a findFirstAsync result, as in
 * Realm.
 */
package io.realm;

import javax.annotation.Nullable;

/**
 * Listener of one stored object that is also given a change set.
 *
 * @param <T> the model class
 */
public interface RealmObjectChangeListener<T extends RealmModel> {

    /**
     * Called on the looper of the thread that registered the listener.
     *
     * @param t the object the listener was registered on
     * @param changeSet what happened to it; null after an asynchronous query has loaded
     */
    void onChange(T t, @Nullable ObjectChangeSet changeSet);
}
