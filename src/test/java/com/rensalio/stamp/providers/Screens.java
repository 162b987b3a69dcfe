package com.rensalio.stamp.providers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.data.realm.managers.SessionRealmDAO;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.ui.stamp.StampActivity;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * What the providers' tests read from the app's screens and session.
 */
public final class Screens {

    private Screens() {}

    /** The playlist picker's rows on screen, each "name (song count)". */
    public static List<String> playlistRows(StampActivity stamp) {
        RecyclerView list = stamp.findViewById(R.id.fragment_pick_playlists__selecting__rv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.entry_playlist_name) + " (" + text(row, R.id.entry_playlist_songscount) + ")");
        }
        return rows;
    }

    /** CSV files as the target (no sign-in), then the playlist picker's rows. */
    public static List<String> playlistsWithCsvTarget(StampActivity stamp) {
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForPlaylists(stamp);
        return playlistRows(stamp);
    }

    /** CSV files as the target (no sign-in), then the picker's load error. */
    public static void loadErrorWithCsvTarget(StampActivity stamp) {
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForLoadError(stamp);
    }

    /** How many playlists the picker lists, on screen or not. */
    public static int pickerSize(StampActivity stamp) {
        return ((RecyclerView) stamp.findViewById(R.id.fragment_pick_playlists__selecting__rv)).getAdapter().getItemCount();
    }

    /** The summary's line, e.g. "Succesfully moved 2 songs to Tidal!". */
    public static String summary(StampActivity stamp) {
        return text(stamp.getWindow().getDecorView(), R.id.fragment_final__summaryinfo_tv);
    }

    /** The migration session's count of tracks not matched on the target. */
    public static int notMatched() {
        Realm realm = RealmManager.open();
        try {
            return SessionRealmDAO.findFirstBySessionId(realm,
                    new MigrationSharedPreferencesDAO(Host.app()).getSessionId()).getFailedTracksCount();
        } finally {
            RealmManager.close(realm);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
