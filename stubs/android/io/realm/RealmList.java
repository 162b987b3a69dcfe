/*
 * Stands in for Realm's io.realm.RealmList (Realm itself cannot run here: its native core is not
 * available). Unmanaged (made with the constructor) it is a plain list. Managed (a list field of a
 * stored object) it holds stored objects: it changes only inside a write transaction, adding an
 * unmanaged object stores a copy of it (as Realm does), deleting an object takes it out of every
 * list, where() queries its elements and deleteAllFromRealm() deletes them. Null elements are
 * refused in both modes, as in Realm 3.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * A list of model objects, plain or stored in the Realm.
 *
 * @param <E> the model class
 */
public class RealmList<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final List<E> items = new ArrayList<>();

    /** A list field of a stored object. */
    boolean storeManaged;

    /**
     * Creates an unmanaged list: a plain in-memory list.
     */
    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        E element = prepare(object);
        items.add(location, element);
        modCount++;
    }

    /**
     * Removes the element from the list only; it stays stored in the Realm.
     */
    @Override
    public E remove(int location) {
        checkWritable();
        E removed = items.remove(location);
        modCount++;
        return removed;
    }

    /**
     * Empties the list only; its objects stay stored in the Realm.
     */
    @Override
    public void clear() {
        checkWritable();
        items.clear();
        modCount++;
    }

    /**
     * @throws IndexOutOfBoundsException if the list is empty
     */
    @Override
    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    /**
     * A query over the elements of this list (managed lists only).
     */
    public RealmQuery<E> where() {
        if (!storeManaged) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return new RealmQuery<>(this);
    }

    /**
     * Deletes every object of the list from the Realm, inside a write transaction (managed lists
     * only); deleting takes them out of this list too.
     *
     * @return false if the list was already empty
     */
    public boolean deleteAllFromRealm() {
        if (!storeManaged) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        if (items.isEmpty()) {
            return false;
        }
        RealmStore.delete(new ArrayList<>(items));
        return true;
    }

    /**
     * The element to put into the list: for a managed list, a stored object (an unmanaged one is
     * copied into the Realm).
     */
    private E prepare(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        if (!storeManaged) {
            return object;
        }
        RealmStore.checkInTransaction();
        return RealmStore.copyIn(object, new IdentityHashMap<Object, Object>());
    }

    private void checkWritable() {
        if (storeManaged) {
            RealmStore.checkInTransaction();
        }
    }

    /**
     * Adds without checks (the store filling a list it built).
     */
    @SuppressWarnings("unchecked")
    void addStored(RealmModel object) {
        items.add((E) object);
        modCount++;
    }

    /**
     * Takes deleted objects out (the store deleting objects).
     */
    void removeStored(Set<Object> deleted) {
        if (items.removeIf(deleted::contains)) {
            modCount++;
        }
    }
}
