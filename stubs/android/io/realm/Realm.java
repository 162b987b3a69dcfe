/*
 * Stands in for Realm's io.realm.Realm (Realm itself cannot run here: its native core is not
 * available). Each getDefaultInstance() is a handle on the one in-memory store of the process
 * (RealmStore): objects stored through one instance stay stored, for every instance and thread,
 * until they are deleted. Write transactions take a lock that lets one thread at a time write;
 * after each commit the change listeners run on the loopers of the threads that added them.
 * A cancelled transaction deletes the objects it stored but cannot undo field writes.
 * Realm.init with another Application (a new Robolectric test) starts with an empty store.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A handle on the stored objects.
 */
public class Realm {

    private static Context applicationContext;

    private boolean closed;

    /**
     * The work of {@link #executeTransaction(Transaction)}.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    // ===========
    // Set-up
    // ===========

    /**
     * Must run before anything else. A call with another Application than before empties the
     * store, as a new process would start.
     */
    public static synchronized void init(Context context) {
        if (context != applicationContext) {
            RealmStore.reset();
            applicationContext = context;
        }
    }

    /**
     * The stand-in keeps no schema, so the configuration changes nothing.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    /**
     * Opens a new handle on the store.
     */
    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    // ===========
    // Life cycle and listeners
    // ===========

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /**
     * Does nothing more than check the Realm is open: the app adds no listeners to a Realm (only
     * to objects), so the stand-in keeps none.
     */
    public void removeAllChangeListeners() {
        checkOpen();
    }

    // ===========
    // Transactions
    // ===========

    /**
     * Begins a write transaction; waits while another thread has one open.
     *
     * @throws IllegalStateException if this thread already has one open
     */
    public void beginTransaction() {
        checkOpen();
        RealmStore.begin();
    }

    /**
     * Ends the write transaction; the change listeners run afterwards on their loopers.
     */
    public void commitTransaction() {
        checkOpen();
        RealmStore.commit();
    }

    /**
     * Ends the write transaction without notifying; the objects it stored are deleted again.
     */
    public void cancelTransaction() {
        checkOpen();
        RealmStore.cancel();
    }

    /**
     * Runs the transaction inside begin/commit; on an exception the transaction is cancelled and
     * the exception thrown on.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (RealmStore.isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    // ===========
    // Objects
    // ===========

    /**
     * Creates and stores a new object (inside a write transaction). The stand-in keeps no schema,
     * so a primary key is neither required nor checked.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        return RealmStore.create(clazz);
    }

    /**
     * Stores a copy of each object and of the unmanaged objects it links to or lists (inside a
     * write transaction) and returns the stored copies; a stored object is returned as it is, and
     * objects shared between them stay shared.
     */
    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkOpen();
        RealmStore.checkInTransaction();
        List<E> stored = new ArrayList<>();
        if (objects == null) {
            return stored;
        }
        Map<Object, Object> copies = new IdentityHashMap<>();
        for (E object : objects) {
            stored.add(RealmStore.copyIn(object, copies));
        }
        return stored;
    }

    /**
     * @return a detached deep copy of a stored object (lists become plain RealmLists)
     * @throws IllegalArgumentException if the object is not stored or no longer valid
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        return RealmStore.copyOut(realmObject, new IdentityHashMap<Object, Object>());
    }

    /**
     * {@link #copyFromRealm(RealmModel)} for each object; objects shared between them stay shared.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> copied = new IdentityHashMap<>();
        for (E object : realmObjects) {
            copies.add(RealmStore.copyOut(object, copied));
        }
        return copies;
    }

    /**
     * Deletes every stored object (inside a write transaction).
     */
    public void deleteAll() {
        checkOpen();
        RealmStore.deleteAll();
    }

    /**
     * A query over all stored objects of the class.
     */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
