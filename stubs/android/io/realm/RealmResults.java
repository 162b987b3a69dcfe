/*
 * Stands in for Realm's io.realm.RealmResults (Realm itself cannot run here: its native core is
 * not available). The result of RealmQuery.findAll(): like Realm's, it is live; it runs its query
 * again when it is read after the stored objects changed or a transaction was committed, so
 * deleted objects drop out of it.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The objects a query found.
 *
 * @param <E> the model class
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmQuery<E> query;
    private List<E> found;
    private long foundVersion;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> current() {
        long version = RealmStore.version();
        if (found == null || version != foundVersion) {
            found = query.evaluate();
            foundVersion = version;
        }
        return found;
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    /**
     * @throws IndexOutOfBoundsException if there are no results
     */
    @Override
    public E first() {
        List<E> current = current();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }
}
