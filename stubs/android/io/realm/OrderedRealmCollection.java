/*
 * Stands in for Realm's io.realm.OrderedRealmCollection (Realm itself cannot run here: its native
 * core is not available). The common type of RealmList and RealmResults, with the members this
 * app calls besides those of List.
 */
package io.realm;

import java.util.List;

/**
 * An ordered collection of stored objects.
 *
 * @param <E> the model class
 */
public interface OrderedRealmCollection<E extends RealmModel> extends List<E> {

    /**
     * @return the first object
     * @throws IndexOutOfBoundsException if the collection is empty
     */
    E first();
}
