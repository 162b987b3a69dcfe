/*
 * Stands in for Realm's io.realm.RealmObject (Realm itself cannot run here: its native core is not
 * available). The base of PlaylistRealm, SessionRealm and TrackRealm. There are no proxies: a
 * stored ("managed") object is the model object itself, kept in the in-memory store (RealmStore)
 * until it is deleted. A findFirstAsync result is the one exception: a separate object of the
 * model class that, once loaded, shows the stored object it found (its fields are copied from it
 * before each of its listeners runs; what it is told to delete is deleted there).
 */
package io.realm;

import java.util.Collections;

/**
 * Base class of the model classes the Realm stand-in stores.
 */
public abstract class RealmObject implements RealmModel {

    /** Stored in the Realm (or a findFirstAsync result). */
    transient boolean storeManaged;
    /** Deleted from the Realm: no longer valid. */
    transient boolean storeDeleted;
    /** A findFirstAsync result. */
    transient boolean storeAsync;
    /** A findFirstAsync result whose query has run. */
    transient boolean storeLoaded;
    /** The stored object a loaded findFirstAsync result found, null if none. */
    transient RealmObject storeTarget;

    /**
     * @return true for an unmanaged object and for a stored one that was not deleted; false for
     * a deleted object and for a findFirstAsync result that is not loaded or found nothing
     */
    public final boolean isValid() {
        if (!storeManaged) {
            return true;
        }
        if (storeAsync) {
            return storeLoaded && storeTarget != null && !storeTarget.storeDeleted;
        }
        return !storeDeleted;
    }

    /**
     * @return false only for a findFirstAsync result until the next turn of its thread's looper
     */
    public final boolean isLoaded() {
        return !storeAsync || storeLoaded;
    }

    /**
     * Deletes the object from the Realm inside a write transaction: it becomes invalid, leaves
     * every list and every link to it becomes null.
     */
    public final void deleteFromRealm() {
        RealmStore.delete(Collections.singletonList(this));
    }

    /**
     * Adds a listener that runs on the looper of the calling thread after each commit, and after a
     * findFirstAsync result has loaded.
     */
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        checkCanListen();
        RealmStore.addObserver(this, listener);
    }

    /**
     * Like {@link #addChangeListener(RealmChangeListener)}; the listener is also given a change
     * set.
     */
    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        checkCanListen();
        RealmStore.addObserver(this, listener);
    }

    /**
     * Removes every listener added through this object.
     */
    public final void removeAllChangeListeners() {
        if (!storeManaged) {
            throw new IllegalArgumentException("Cannot remove listener from this unmanaged RealmObject (created outside of Realm)");
        }
        RealmStore.removeObservers(this);
    }

    private void checkCanListen() {
        if (!storeManaged) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
    }

    /**
     * @return the stored object this one shows: itself, or the object a findFirstAsync result found
     */
    final RealmObject stored() {
        return storeAsync ? storeTarget : this;
    }

    /**
     * A loaded findFirstAsync result takes the current field values of the object it found.
     */
    final void refreshFromTarget() {
        if (storeAsync && storeTarget != null && !storeTarget.storeDeleted) {
            RealmStore.copyFields(storeTarget, this);
        }
    }
}
