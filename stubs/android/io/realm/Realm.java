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
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private boolean closed;

    /**
     * The work of {@link #executeTransaction(Transaction)}.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    // ===========
    // Set-up
    // ===========

    /**
     * Must run before anything else; sets a default configuration. A call with another
     * Application than before empties the store, as a new process would start.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application != applicationContext) {
            RealmStore.reset();
            applicationContext = application;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized void checkInitialized() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Opens a new handle on the store with the default configuration.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (applicationContext == null || defaultConfiguration == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            configuration = defaultConfiguration;
        }
        return new Realm(configuration);
    }

    // ===========
    // Life cycle and listeners
    // ===========

    public boolean isClosed() {
        return closed;
    }

    /**
     * Closes this handle: a transaction it began is cancelled and its Realm listeners removed.
     * Closing twice does nothing.
     */
    public void close() {
        if (closed) {
            return;
        }
        if (RealmStore.isTransactionOf(this)) {
            RealmStore.cancel();
        }
        RealmStore.removeObservers(this);
        closed = true;
    }

    /**
     * Adds a listener that runs after each commit on the looper of the calling thread.
     */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkOpen();
        RealmStore.addObserver(this, listener);
    }

    /**
     * Removes the listeners added through {@link #addChangeListener(RealmChangeListener)} (not
     * those of objects).
     */
    public void removeAllChangeListeners() {
        checkOpen();
        RealmStore.removeObservers(this);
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
        RealmStore.begin(this);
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
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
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
     * Stores a copy of the object and of the unmanaged objects it links to or lists (inside a
     * write transaction) and returns the stored copy; a stored object is returned as it is.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        RealmStore.checkInTransaction();
        return RealmStore.copyIn(object, new IdentityHashMap<Object, Object>());
    }

    /**
     * {@link #copyToRealm(RealmModel)} for each object; objects shared between them stay shared.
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
        if (realmObjects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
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
