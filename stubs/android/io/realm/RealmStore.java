/*
 * No Realm class of this name: it stands in for Realm's native core behind the io.realm stand-ins
 * (Realm itself cannot run here). It is the one in-memory "database" of the process: the stored
 * objects of every model class, the write lock that lets one thread at a time write, and the
 * notifier that runs change listeners on the loopers of the threads that registered them after
 * each commit. Stored ("managed") objects are the model objects themselves; their fields are read
 * and written by reflection where the stand-in copies, queries or deletes them.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The process-wide store behind all Realm instances.
 */
final class RealmStore {

    /**
     * Guards the stored objects, the objects created in the open transaction, the version, the
     * observers and the scheduled deliveries.
     */
    private static final Object LOCK = new Object();

    /**
     * One write transaction at a time across all threads; fair, so waiting writers take turns.
     */
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock(true);

    /**
     * Stored objects per model class, in the order they were stored.
     */
    private static final Map<Class<?>, List<RealmObject>> OBJECTS = new LinkedHashMap<>();

    /**
     * Objects stored by the open transaction; a cancel deletes them again.
     */
    private static final List<RealmObject> CREATED_IN_TRANSACTION = new ArrayList<>();

    /**
     * Grows with every change of what is stored and with every commit; RealmResults re-run their
     * query when it moved.
     */
    private static long version;

    /**
     * Registered change listeners, each with the looper it runs on.
     */
    private static final List<Observer> OBSERVERS = new ArrayList<>();

    /**
     * Loopers that already have a delivery posted and not yet run: commits before it share it.
     */
    private static final Set<Looper> SCHEDULED = new HashSet<>();

    private static final Map<Class<?>, Field[]> FIELDS = new HashMap<>();

    private RealmStore() {}

    /**
     * Forgets everything stored, as a new process would (Realm.init with another Application,
     * i.e. the next Robolectric test).
     */
    static void reset() {
        synchronized (LOCK) {
            for (List<RealmObject> objects : OBJECTS.values()) {
                for (RealmObject object : objects) {
                    object.storeDeleted = true;
                }
            }
            OBJECTS.clear();
            CREATED_IN_TRANSACTION.clear();
            OBSERVERS.clear();
            SCHEDULED.clear();
            version++;
        }
        while (WRITE_LOCK.isHeldByCurrentThread()) {
            WRITE_LOCK.unlock();
        }
    }

    // ===========
    // Transactions
    // ===========

    static void begin() {
        if (WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        // Blocks while another thread writes, as Realm does.
        WRITE_LOCK.lock();
        synchronized (LOCK) {
            CREATED_IN_TRANSACTION.clear();
        }
    }

    static void commit() {
        if (!WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changes cannot be committed outside of a write transaction.");
        }
        synchronized (LOCK) {
            CREATED_IN_TRANSACTION.clear();
            version++;
        }
        WRITE_LOCK.unlock();
        scheduleDeliveries();
    }

    /**
     * Ends the open transaction without notifying anyone. Objects it stored are deleted again;
     * field values it wrote cannot be told apart from older ones and stay as written.
     */
    static void cancel() {
        if (!WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction.");
        }
        synchronized (LOCK) {
            List<RealmObject> created = new ArrayList<>(CREATED_IN_TRANSACTION);
            CREATED_IN_TRANSACTION.clear();
            if (!created.isEmpty()) {
                deleteStored(created);
            }
            version++;
        }
        WRITE_LOCK.unlock();
    }

    static boolean isInTransaction() {
        return WRITE_LOCK.isHeldByCurrentThread();
    }

    static void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    static long version() {
        synchronized (LOCK) {
            return version;
        }
    }

    // ===========
    // Storing and copying
    // ===========

    /**
     * Creates and stores a new object of the class: its constructor's values are kept, its lists
     * become stored lists.
     */
    static <E extends RealmModel> E create(Class<E> type) {
        checkInTransaction();
        E object = newInstance(type);
        RealmObject created = asRealmObject(object);
        Map<Object, Object> copies = new IdentityHashMap<>();
        copies.put(created, created);
        for (Field field : fields(created.getClass())) {
            set(field, created, copyValueIn(field, get(field, created), copies));
        }
        store(created);
        return object;
    }

    /**
     * Stores a copy of an unmanaged object and of every unmanaged object reachable from it through
     * links and lists; stored objects are used as they are. The copies map keeps shared objects
     * shared.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E copyIn(E object, Map<Object, Object> copies) {
        RealmObject source = asRealmObject(object);
        if (source.storeManaged) {
            if (!source.isValid()) {
                throw new IllegalArgumentException("Only valid managed objects can be added to a Realm.");
            }
            return (E) source.stored();
        }
        Object done = copies.get(source);
        if (done != null) {
            return (E) done;
        }
        RealmObject copy = newInstance(source.getClass());
        copies.put(source, copy);
        for (Field field : fields(source.getClass())) {
            set(field, copy, copyValueIn(field, get(field, source), copies));
        }
        store(copy);
        return (E) copy;
    }

    /**
     * A stored list for a RealmList field (never null, as in Realm), a stored object for a link,
     * the value itself otherwise.
     */
    private static Object copyValueIn(Field field, Object value, Map<Object, Object> copies) {
        if (RealmList.class.isAssignableFrom(field.getType())) {
            RealmList<RealmModel> list = new RealmList<>();
            list.storeManaged = true;
            if (value != null) {
                for (Object element : (RealmList<?>) value) {
                    list.addStored(copyIn((RealmModel) element, copies));
                }
            }
            return list;
        }
        if (value instanceof RealmModel) {
            return copyIn((RealmModel) value, copies);
        }
        return value;
    }

    /**
     * A detached copy of a stored object and of everything reachable from it; lists become plain
     * RealmLists.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E copyOut(E object, Map<Object, Object> copies) {
        RealmObject source = asRealmObject(object);
        if (!source.storeManaged || !source.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        source = source.stored();
        Object done = copies.get(source);
        if (done != null) {
            return (E) done;
        }
        RealmObject copy = newInstance(source.getClass());
        copies.put(source, copy);
        for (Field field : fields(source.getClass())) {
            Object value = get(field, source);
            if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.addStored(copyOut((RealmModel) element, copies));
                }
                value = list;
            } else if (value instanceof RealmObject && ((RealmObject) value).storeManaged) {
                value = copyOut((RealmModel) value, copies);
            }
            set(field, copy, value);
        }
        return (E) copy;
    }

    private static void store(RealmObject object) {
        synchronized (LOCK) {
            List<RealmObject> objects = OBJECTS.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                OBJECTS.put(object.getClass(), objects);
            }
            objects.add(object);
            object.storeManaged = true;
            CREATED_IN_TRANSACTION.add(object);
            version++;
        }
    }

    /**
     * @return the stored objects of exactly this class, in the order they were stored
     */
    static List<RealmObject> all(Class<?> type) {
        synchronized (LOCK) {
            List<RealmObject> objects = OBJECTS.get(type);
            return objects == null ? new ArrayList<RealmObject>() : new ArrayList<>(objects);
        }
    }

    // ===========
    // Deleting
    // ===========

    /**
     * Deletes stored objects: they become invalid, leave every stored list and every link to them
     * becomes null, as in Realm.
     */
    static void delete(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        List<RealmObject> doomed = new ArrayList<>();
        for (RealmModel model : objects) {
            RealmObject object = asRealmObject(model);
            if (!object.storeManaged) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
            if (!object.isValid()) {
                throw new IllegalStateException("Object malformed: missing object in Realm. It was deleted or never loaded.");
            }
            doomed.add(object.stored());
        }
        synchronized (LOCK) {
            deleteStored(doomed);
        }
    }

    static void deleteAll() {
        checkInTransaction();
        synchronized (LOCK) {
            for (List<RealmObject> objects : OBJECTS.values()) {
                for (RealmObject object : objects) {
                    object.storeDeleted = true;
                }
            }
            OBJECTS.clear();
            CREATED_IN_TRANSACTION.clear();
            version++;
        }
    }

    /**
     * Caller holds LOCK.
     */
    private static void deleteStored(Collection<RealmObject> objects) {
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        doomed.addAll(objects);
        for (List<RealmObject> stored : OBJECTS.values()) {
            stored.removeIf(doomed::contains);
        }
        for (Object object : doomed) {
            ((RealmObject) object).storeDeleted = true;
        }
        CREATED_IN_TRANSACTION.removeIf(doomed::contains);
        for (List<RealmObject> stored : OBJECTS.values()) {
            for (RealmObject object : stored) {
                for (Field field : fields(object.getClass())) {
                    Object value = get(field, object);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeStored(doomed);
                    } else if (value != null && doomed.contains(value)) {
                        set(field, object, null);
                    }
                }
            }
        }
        version++;
    }

    // ===========
    // Change listeners
    // ===========

    /**
     * A listener registered on a stored object: a RealmChangeListener or a
     * RealmObjectChangeListener.
     */
    private static final class Observer {
        final RealmObject owner;
        final Object listener;
        final Looper looper;
        boolean deletionDelivered;

        Observer(RealmObject owner, Object listener, Looper looper) {
            this.owner = owner;
            this.listener = listener;
            this.looper = looper;
        }
    }

    /**
     * Registers a listener that runs on the looper of the calling thread.
     */
    static void addObserver(RealmObject owner, Object listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        synchronized (LOCK) {
            OBSERVERS.add(new Observer(owner, listener, looper));
        }
    }

    static void removeObservers(RealmObject owner) {
        synchronized (LOCK) {
            OBSERVERS.removeIf(observer -> observer.owner == owner);
        }
    }

    private static boolean isRegistered(Observer observer) {
        synchronized (LOCK) {
            return OBSERVERS.contains(observer);
        }
    }

    private static List<Observer> observersOn(Looper looper, RealmObject owner) {
        List<Observer> result = new ArrayList<>();
        synchronized (LOCK) {
            for (Observer observer : OBSERVERS) {
                if (observer.looper == looper && (owner == null || observer.owner == owner)) {
                    result.add(observer);
                }
            }
        }
        return result;
    }

    /**
     * After a commit, every looper with listeners gets one delivery; commits made before it runs
     * share it, as Realm folds the changes seen at one looper turn into one notification.
     */
    private static void scheduleDeliveries() {
        List<Looper> loopers = new ArrayList<>();
        synchronized (LOCK) {
            for (Observer observer : OBSERVERS) {
                if (SCHEDULED.add(observer.looper)) {
                    loopers.add(observer.looper);
                }
            }
        }
        for (final Looper looper : loopers) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    deliver(looper);
                }
            });
        }
    }

    /**
     * Runs the listeners of one looper. The stand-in cannot see which fields a transaction wrote
     * (Realm notifies an object that was written even with an unchanged value), so every commit
     * reaches every listener of a stored object; a deleted object's listeners are told once (they
     * find it no longer valid). Listeners removed by an earlier listener of the same delivery are
     * skipped.
     */
    private static void deliver(Looper looper) {
        synchronized (LOCK) {
            SCHEDULED.remove(looper);
        }
        for (Observer observer : observersOn(looper, null)) {
            if (!isRegistered(observer)) {
                continue;
            }
            RealmObject object = observer.owner;
            if (object.storeAsync && (!object.storeLoaded || object.storeTarget == null)) {
                // not loaded yet (its load notifies), or its query found nothing
                continue;
            }
            object.refreshFromTarget();
            if (!object.isValid()) {
                if (observer.deletionDelivered) {
                    continue;
                }
                observer.deletionDelivered = true;
            }
            notifyObject(observer, object, CHANGED);
        }
    }

    /**
     * The change set of a commit's notification (the app reads nothing from it).
     */
    private static final ObjectChangeSet CHANGED = new ObjectChangeSet() {
    };

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void notifyObject(Observer observer, RealmObject object, ObjectChangeSet changeSet) {
        if (observer.listener instanceof RealmObjectChangeListener) {
            ((RealmObjectChangeListener) observer.listener).onChange(object, changeSet);
        } else {
            ((RealmChangeListener) observer.listener).onChange(object);
        }
    }

    /**
     * Loads a findFirstAsync result at the next turn of the calling thread's looper, then runs its
     * listeners with a null change set, as Realm does when an asynchronous query finishes.
     */
    static <E extends RealmModel> void loadAsync(final RealmObject result, final RealmQuery<E> query) {
        final Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Async query cannot be created on current thread. Realm cannot be automatically updated on a thread without a looper.");
        }
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                if (query.isClosed()) {
                    // Realm drops the pending queries of a closed Realm; the result stays unloaded
                    return;
                }
                E found = query.findFirst();
                result.storeTarget = found == null ? null : asRealmObject(found);
                result.storeLoaded = true;
                result.refreshFromTarget();
                for (Observer observer : observersOn(looper, result)) {
                    if (isRegistered(observer)) {
                        notifyObject(observer, result, null);
                    }
                }
            }
        });
    }

    // ===========
    // Reflection over the model classes
    // ===========

    static RealmObject asRealmObject(Object object) {
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("The Realm stand-in stores subclasses of RealmObject only: " + object);
        }
        return (RealmObject) object;
    }

    /**
     * The stored fields of a model class: every non-static, non-transient field declared below
     * RealmObject, private ones included.
     */
    static Field[] fields(Class<?> type) {
        synchronized (FIELDS) {
            Field[] fields = FIELDS.get(type);
            if (fields == null) {
                List<Field> found = new ArrayList<>();
                for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                            continue;
                        }
                        field.setAccessible(true);
                        found.add(field);
                    }
                }
                fields = found.toArray(new Field[0]);
                FIELDS.put(type, fields);
            }
            return fields;
        }
    }

    /**
     * @throws IllegalArgumentException if the class has no stored field of this name
     */
    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies every stored field (lists and links by reference).
     */
    static void copyFields(RealmObject from, RealmObject to) {
        for (Field field : fields(from.getClass())) {
            set(field, to, get(field, from));
        }
    }

    static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + type.getName() + " through its no-argument constructor", e);
        }
    }
}
