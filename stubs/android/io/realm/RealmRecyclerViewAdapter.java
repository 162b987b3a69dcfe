/*
 * Stands in for io.realm.RealmRecyclerViewAdapter of Realm's android-adapters library (not served
 * here; Realm itself cannot run here either). A RecyclerView adapter over an
 * OrderedRealmCollection. The app's one adapter turns automatic updates off and redraws itself, so
 * the stand-in only keeps the collection.
 */
package io.realm;

import android.support.v7.widget.RecyclerView;

import javax.annotation.Nullable;

/**
 * Adapter showing the objects of a Realm collection.
 *
 * @param <T> the model class
 * @param <S> the view holder class
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    @Nullable private final OrderedRealmCollection<T> adapterData;

    /**
     * @param data the collection, or null
     * @param autoUpdate whether to redraw after each commit; the app passes false
     */
    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
    }

    /**
     * @return the collection shown, or null
     */
    @Nullable
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }
}
