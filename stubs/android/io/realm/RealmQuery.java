/*
 * Stands in for Realm's io.realm.RealmQuery (Realm itself cannot run here: its native core is not
 * available). A query over all stored objects of one model class (Realm.where) or over the
 * elements of a managed RealmList (RealmList.where), with the conditions this app uses
 * (equalTo and in on String fields, not()), matched by reading the model's fields by reflection
 * when the query runs.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A query with its conditions; all conditions must hold.
 *
 * @param <E> the model class
 */
public class RealmQuery<E extends RealmModel> {

    /** One condition: the field's value is one of the values (negated after not()). */
    private static final class Condition {
        final String fieldName;
        final List<String> values;
        final boolean negated;

        Condition(String fieldName, List<String> values, boolean negated) {
            this.fieldName = fieldName;
            this.values = values;
            this.negated = negated;
        }
    }

    private final Realm realm;
    private final Class<E> type;
    private final RealmList<E> list;
    private final List<Condition> conditions = new ArrayList<>();
    private boolean negateNext;

    /**
     * A query over all stored objects of the class.
     */
    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
        this.list = null;
    }

    /**
     * A query over the elements of a managed list.
     */
    RealmQuery(RealmList<E> list) {
        this.realm = null;
        this.type = null;
        this.list = list;
    }

    /**
     * The String field equals the value (null matches null).
     */
    public RealmQuery<E> equalTo(String fieldName, @Nullable String value) {
        return addCondition(fieldName, Arrays.asList(value));
    }

    /**
     * The String field equals one of the values.
     *
     * @throws IllegalArgumentException if no values are given, as in Realm
     */
    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return addCondition(fieldName, Arrays.asList(values));
    }

    /**
     * Negates the next condition.
     */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    /**
     * @return the first match in stored (or list) order, or null
     */
    @Nullable
    public E findFirst() {
        checkOpen();
        for (E candidate : source()) {
            if (matches(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Returns at once an object that is not loaded (isLoaded() false, isValid() false). At the next
     * turn of the calling thread's looper the query runs: the object then shows the first match, or
     * stays invalid if there is none, and its change listeners run. For queries of Realm.where
     * only (the app runs no asynchronous query over a list).
     */
    public E findFirstAsync() {
        checkOpen();
        E result = RealmStore.newInstance(type);
        RealmObject object = RealmStore.asRealmObject(result);
        object.storeManaged = true;
        object.storeAsync = true;
        RealmStore.loadAsync(object, this);
        return result;
    }

    /**
     * @return every match, as live results
     */
    public RealmResults<E> findAll() {
        checkOpen();
        return new RealmResults<>(this);
    }

    /**
     * Runs the query now.
     */
    List<E> evaluate() {
        List<E> result = new ArrayList<>();
        for (E candidate : source()) {
            if (matches(candidate)) {
                result.add(candidate);
            }
        }
        return result;
    }

    boolean isClosed() {
        return realm != null && realm.isClosed();
    }

    private RealmQuery<E> addCondition(String fieldName, List<String> values) {
        conditions.add(new Condition(fieldName, values, negateNext));
        negateNext = false;
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> source() {
        if (list != null) {
            return new ArrayList<>(list);
        }
        return (List<E>) (List<?>) RealmStore.all(type);
    }

    private boolean matches(E candidate) {
        for (Condition condition : conditions) {
            Field field = RealmStore.field(candidate.getClass(), condition.fieldName);
            checkStringField(field);
            boolean found = condition.values.contains(RealmStore.get(field, candidate));
            if (found == condition.negated) {
                return false;
            }
        }
        return true;
    }

    private static void checkStringField(Field field) {
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + field.getName() + "': type mismatch. Was STRING, expected " + field.getType().getSimpleName() + ".");
        }
    }

    private void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
