/*
 * Stands in for Realm's io.realm.RealmChangeListener (Realm itself cannot run here: its native
 * core is not available). Called with the changed object on the looper of the thread that
 * registered it, after a commit.
 */
package io.realm;

/**
 * Listener called after a write transaction was committed.
 *
 * @param <T> the type of what changed
 */
public interface RealmChangeListener<T> {

    /**
     * Called on the looper of the thread that registered the listener.
     *
     * @param t the object the listener was registered on
     */
    void onChange(T t);
}
