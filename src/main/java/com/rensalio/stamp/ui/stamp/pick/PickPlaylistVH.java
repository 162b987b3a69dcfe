/*
 * ViewHolder for one playlist row. create inflates the row layout, the constructor binds the two
 * TextViews through ButterKnife, and enable or disable recolours the row. Picked rows get a green
 * background with white text, and excluded rows get a white background with black text.
 */
package com.rensalio.stamp.ui.stamp.pick;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensalio.stamp.R;

public class PickPlaylistVH extends RecyclerView.ViewHolder {

    public static PickPlaylistVH create(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_pick_playlist, parent, false);

        return new PickPlaylistVH(v);
    }

    @BindView(R.id.entry_playlist_name)
    public TextView nameTV;
    @BindView(R.id.entry_playlist_songscount)
    public TextView countTV;

    /**
     * The constructor is private, so create is the only way to get a holder with its views bound.
     */
    private PickPlaylistVH(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void enable() {
        itemView.setBackgroundColor(Color.parseColor("#0aa641"));
        nameTV.setTextColor(Color.WHITE);
        countTV.setTextColor(Color.WHITE);
    }

    public void disable() {
        itemView.setBackgroundColor(Color.WHITE);
        nameTV.setTextColor(Color.BLACK);
        countTV.setTextColor(Color.BLACK);
    }
}
