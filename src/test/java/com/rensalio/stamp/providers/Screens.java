package com.rensalio.stamp.providers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.ui.stamp.StampActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app's screens show, read as a user reads them.
 */
public final class Screens {

    private Screens() {}

    /** The playlist picker's rows, each "name (song count)". */
    public static List<String> playlistRows(StampActivity stamp) {
        RecyclerView list = stamp.findViewById(R.id.fragment_pick_playlists__selecting__rv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.entry_playlist_name) + " (" + text(row, R.id.entry_playlist_songscount) + ")");
        }
        return rows;
    }

    /** The summary's line, e.g. "Succesfully moved 2 songs to Tidal!". */
    public static String summary(StampActivity stamp) {
        return text(stamp.getWindow().getDecorView(), R.id.fragment_final__summaryinfo_tv);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
