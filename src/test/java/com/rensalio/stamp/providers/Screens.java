package com.rensalio.stamp.providers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.data.realm.managers.SessionRealmDAO;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.ui.stamp.StampActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app shows a user, read for the tests of the services.
 */
public final class Screens {

    private Screens() {}

    /** The playlist picker's rows on screen, each as "name count". */
    public static List<String> pickerRows(StampActivity stamp) {
        RecyclerView list = stamp.findViewById(R.id.fragment_pick_playlists__selecting__rv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.entry_playlist_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.entry_playlist_songscount)).getText());
        }
        return rows;
    }

    /** How many playlists the picker lists, on screen or further down. */
    public static int pickerSize(StampActivity stamp) {
        return ((RecyclerView) stamp.findViewById(R.id.fragment_pick_playlists__selecting__rv)).getAdapter().getItemCount();
    }

    /** The migration's not-matched count, as the session keeps it. */
    public static int notMatched() {
        Realm realm = RealmManager.open();
        try {
            String sessionId = new MigrationSharedPreferencesDAO(Host.app()).getSessionId();
            return SessionRealmDAO.findFirstBySessionId(realm, sessionId).getFailedTracksCount();
        } finally {
            RealmManager.close(realm);
        }
    }
}
