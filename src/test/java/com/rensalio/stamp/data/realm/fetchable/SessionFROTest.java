/*
 * Robolectric tests that run SessionFRO for the CSV provider against a Realm opened for each test,
 * recording each callback as one line in events. Each test authorizes the CSV API with files made
 * by Journey, or with none, and queries a session id. It then waits through Host until some event
 * has arrived, and checks the events and what was stored.
 */
package com.rensalio.stamp.data.realm.fetchable;

import android.support.annotation.Nullable;

import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.data.realm.managers.SessionRealmDAO;
import com.rensalio.stamp.data.realm.models.SessionRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.providers.csv.api.CSVApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.realm.ObjectChangeSet;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The session of the playlist picker, loaded from the source's library (CSV files here).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionFROTest {

    private Realm realm;
    /**
     * Filled by the callbacks: "ready N" with N candidate playlists, or "error"; onChange adds
     * nothing.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void open() {
        realm = RealmManager.open();
        // Done before each test so that each one starts from a reset CSV API.
        Provider.CSV.getApi().reset();
    }

    @After
    public void close() {
        RealmManager.close(realm);
    }

    private void query(String sessionId) {
        new SessionFRO(realm, sessionId, Provider.CSV) {
            @Override
            public void onReady(SessionRealm session) {
                events.add("ready " + session.candidatePlaylists.size());
            }

            @Override
            public void onChange(SessionRealm session, @Nullable ObjectChangeSet changeSet) {
            }

            @Override
            public void onError(Throwable error) {
                events.add("error");
            }
        }.query();
        // query only starts the work; the wait runs the main looper until the first callback has
        // landed, or fails after Host's timeout.
        Host.waitFor("the session", () -> !events.isEmpty());
    }

    @Test
    public void aSessionNotStoredYetIsFetchedFromTheLibraryThenFound() throws Exception {
        File roadTrip = Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Wonderwall,Oasis,Morning Glory");
        ((CSVApi) Provider.CSV.getApi()).authorize(Collections.singletonList(roadTrip));

        query("session-1");
        assertEquals(Collections.singletonList("ready 1"), events);
        SessionRealm stored = SessionRealmDAO.findFirstBySessionId(realm, "session-1");
        assertEquals("Road Trip", stored.candidatePlaylists.first().title);
        assertEquals(2, (int) stored.candidatePlaylists.first().originalTracksCount);

        // A second query for the same id, now that the session is stored, must again give exactly
        // "ready 1" and no error.
        events.clear();
        query("session-1");
        assertEquals(Collections.singletonList("ready 1"), events);
    }

    @Test
    public void rowsWithAnEmptyAlbumOrAQuotedCommaAreReadAndBlankLinesSkipped() throws Exception {
        // One row has an empty album, one line is blank and one title is quoted around a comma;
        // three tracks are expected, in file order.
        File roadTrip = Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,", "",
                "2,\"Hello, Goodbye\",The Beatles,Magical Mystery Tour", "3,Wonderwall,Oasis,Morning Glory");
        ((CSVApi) Provider.CSV.getApi()).authorize(Collections.singletonList(roadTrip));

        query("session-3");
        List<String> tracks = new ArrayList<>();
        for (TrackRealm track : SessionRealmDAO.findFirstBySessionId(realm, "session-3").candidatePlaylists.first().pendingTracks) {
            tracks.add(track.getTitle() + "/" + track.getAuthor() + "/" + track.getAlbum());
        }
        // The empty album reads back as an empty string, and the quotes around the title are gone
        // while its comma stays.
        assertEquals(Arrays.asList("Hey Jude/The Beatles/", "Hello, Goodbye/The Beatles/Magical Mystery Tour",
                "Wonderwall/Oasis/Morning Glory"), tracks);
    }

    @Test
    public void aLibraryThatCannotBeReadEndsInError() {
        // No files are authorized, so the query is expected to end with a single "error" event and
        // nothing stored in Realm.
        query("session-2");
        assertEquals(Collections.singletonList("error"), events);
        assertTrue(realm.where(SessionRealm.class).findAll().isEmpty());
    }
}
