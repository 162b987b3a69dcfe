/*
 * Stands in for io.realm.RealmRecyclerViewAdapter of Realm's android-adapters library (not served
 * here; Realm itself cannot run here either). A RecyclerView adapter over a managed
 * OrderedRealmCollection; with autoUpdate it redraws everything (notifyDataSetChanged) after each
 * commit while it is attached to a RecyclerView, on the main looper.
 */
package io.realm;

import android.support.annotation.NonNull;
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

    private final boolean hasAutoUpdates;
    @Nullable private OrderedRealmCollection<T> adapterData;
    private final Runnable listener = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    /**
     * @param data a managed collection, or null
     * @param autoUpdate whether to redraw after each commit
     */
    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        if (data != null && !data.isManaged()) {
            throw new IllegalStateException("Only use this adapter with managed RealmCollection, "
                    + "for un-managed lists you can just use the BaseRecyclerViewAdapter");
        }
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            RealmStore.addObserver(this, listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates) {
            RealmStore.removeObservers(this);
        }
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? adapterData.size() : 0;
    }

    /**
     * @return the collection shown, or null
     */
    @Nullable
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    private boolean isDataValid() {
        return adapterData != null && adapterData.isValid();
    }
}
