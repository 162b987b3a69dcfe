/*
 * RecyclerView adapter over a Realm playlist collection. It records which playlists are left out
 * rather than which are picked. Tapping a row toggles that row's sourceId in excludedIds and
 * redraws the row, while pickAll and removeAll empty or fill the list for the whole collection.
 * After each change it tells the listener whether nothing is excluded, which PickFragment uses to
 * keep its checkbox in step.
 */
package com.rensalio.stamp.ui.stamp.pick;

import android.view.View;
import android.view.ViewGroup;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickPlaylistAdapter extends RealmRecyclerViewAdapter<PlaylistRealm, PickPlaylistVH> {

    private List<String> excludedIds = new ArrayList<>();
    private OnPickListener onPickListener;

    public PickPlaylistAdapter(OrderedRealmCollection<PlaylistRealm> data, OnPickListener onPickListener) {
        // Passing false turns off automatic refresh when the Realm data changes, so rows redraw
        // only through the notify calls made in this class.
        super(data, false);

        this.onPickListener = onPickListener;
    }

    @Override
    public PickPlaylistVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return PickPlaylistVH.create(parent);
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public void onBindViewHolder(PickPlaylistVH holder, int position) {
        if(getData() == null)
            return;

        final PlaylistRealm playlist = getData().get(position);
        holder.nameTV.setText(playlist.realmGet$title());
        holder.countTV.setText("" + playlist.realmGet$originalTracksCount());

        // Excluded rows get the disable colours and picked rows get the enable colours.
        if(excludedIds.contains(playlist.realmGet$sourceId()))
            holder.disable();
        else
            holder.enable();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contains check keeps each id in the list at most once. Example: with [] a
                // tap on A gives [A] and the listener gets false; tapping A again gives [] and the
                // listener gets true.
                if(excludedIds.contains(playlist.realmGet$sourceId()))
                    excludedIds.remove(playlist.realmGet$sourceId());
                else
                    excludedIds.add(playlist.realmGet$sourceId());

                postItemPickStatusChanged();

                // Uses the holder's current adapter position rather than the position captured at
                // bind time, so the row is refreshed where it sits now.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    public void pickAll() {
        excludedIds.clear();
        postItemPickStatusChanged();
        notifyDataSetChanged();
    }

    public void removeAll() {
        // Adds only missing ids, so the list never holds duplicates. Unlike getItemCount, this
        // loop requires getData to be non-null.
        for(PlaylistRealm playlist : getData()) {
            if(!excludedIds.contains(playlist.realmGet$sourceId()))
                excludedIds.add(playlist.realmGet$sourceId());
        }

        postItemPickStatusChanged();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so later taps still change what the caller holds.
     */
    public List<String> getExcludedIds() {
        return excludedIds;
    }

    public void postItemPickStatusChanged() {
        if(onPickListener != null)
            onPickListener.onItemPickStatusChanged(excludedIds.isEmpty());
    }

    public interface OnPickListener {
        void onItemPickStatusChanged(boolean isAllPicked);
    }
}
