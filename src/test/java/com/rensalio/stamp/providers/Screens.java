package com.rensalio.stamp.providers;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.data.realm.managers.SessionRealmDAO;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.ui.stamp.StampActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import io.realm.Realm;

/**
 * What the providers' tests read from the app's screens and session.
 */
public final class Screens {

    private Screens() {}

    /** CSV files as the target (no sign-in), then the playlist picker's rows: name -> song count. */
    public static Map<String, String> playlistsWithCsvTarget(StampActivity stamp) {
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForPlaylists(stamp);
        RecyclerView list = stamp.findViewById(R.id.fragment_pick_playlists__selecting__rv);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.put(((TextView) list.getChildAt(i).findViewById(R.id.entry_playlist_name)).getText().toString(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.entry_playlist_songscount)).getText().toString());
        }
        return rows;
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
}
