/*
 * Robolectric tests that open a Realm before each test and close it after. storeSession builds two
 * playlists in memory, copies them into Realm in one transaction and reads the stored session
 * back, so each test works on managed objects. The tests then move tracks between a playlist's
 * pending, current, processed and failed lists, or remove sessions, playlists and tracks. They
 * compare the session's counts and the stored objects with numbers worked out from those moves.
 */
package com.rensalio.stamp.data.realm;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.managers.SessionRealmDAO;
import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.SessionRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import io.realm.Realm;
import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A migration session in Realm as the migrator keeps it, and the rules of its counts.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRealmTest {

    private Realm realm;

    @Before
    public void open() {
        realm = RealmManager.open();
    }

    @After
    public void close() {
        RealmManager.close(realm);
    }

    /**
     * Builds an unmanaged playlist whose source id is its title and whose tracks all start
     * unprocessed; the original count is taken after the loop, so it equals the number of titles
     * given, e.g. 2 for Road Trip.
     */
    private static PlaylistRealm playlist(String title, String... tracks) {
        PlaylistRealm playlist = PlaylistRealmDAO.create(title);
        playlist.setSourceId(title);
        for (String track : tracks) playlist.addUnprocessedTrack(TrackRealmDAO.create(track, null, null));
        playlist.calculateOriginalTracksCount();
        return playlist;
    }

    /** A stored session whose two playlists (2 and 1 tracks) are all picked. */
    private SessionRealm storeSession() {
        RealmList<PlaylistRealm> library = new RealmList<>();
        library.add(playlist("Road Trip", "Hey Jude", "Wonderwall"));
        library.add(playlist("Chill", "Imagine"));
        realm.executeTransaction(r -> {
            SessionRealm session = SessionRealmDAO.create(r, "session-1");
            // copyToRealm makes the playlists and their tracks managed. Pending is then set from
            // the candidate list, so both lists hold the same stored playlists.
            session.setCandidatePlaylists(r.copyToRealm(library));
            session.setPendingPlaylists(session.candidatePlaylists);
        });
        // Read back after the transaction commits, giving the managed session every test uses.
        return SessionRealmDAO.findFirstBySessionId(realm, "session-1");
    }

    @Test
    public void sessionLivesFromItsCreationToItsRemoval() {
        SessionRealm session = storeSession();
        // Counts derived from the stored playlists: 2 playlists, 2 + 1 = 3 tracks, and 2 original
        // tracks in Road Trip, which is first in pending.
        assertEquals(2, (int) session._initialPlaylistsCount);
        assertEquals(3, (int) session._initialTracksCount);
        assertEquals(2, (int) session.pendingPlaylists.first().originalTracksCount);

        AtomicInteger changes = new AtomicInteger();
        session.addChangeListener(s -> changes.incrementAndGet());
        realm.executeTransaction(r -> session.setNextAction(SessionRealm.Action.CREATE_PLAYLIST));
        // The change listener is not called inside the transaction; the call comes on a later pass
        // of the main looper, which the next line runs.
        assertEquals(0, changes.get());
        ShadowLooper.idleMainLooper();
        assertEquals(1, changes.get());
        assertEquals(SessionRealm.Action.CREATE_PLAYLIST, (int) SessionRealmDAO.findFirstBySessionId(realm, "session-1").getNextAction());

        realm.executeTransaction(r -> SessionRealmDAO.remove(session));
        // Removing the session is expected to take its playlists and all their tracks with it, as
        // the empty queries below check.
        assertFalse(session.isValid());
        assertNull(SessionRealmDAO.findFirstBySessionId(realm, "session-1"));
        assertTrue(realm.where(PlaylistRealm.class).findAll().isEmpty());
        assertTrue(realm.where(TrackRealm.class).findAll().isEmpty());
    }

    @Test
    public void countsFollowTheTracksAsTheyMove() {
        SessionRealm session = storeSession();
        realm.executeTransaction(r -> {
            // "Road Trip" is being moved: one song found, one not; "Chill" waits
            session.currentPlaylist = session.pendingPlaylists.remove(0);
            PlaylistRealm current = session.currentPlaylist;
            current.addProcessedTrack(current.pendingTracks.remove(0));
            current.addFailedTrack(current.pendingTracks.remove(0));
        });
        // With Road Trip current, the test expects 1 failed, 2 unprocessed (Hey Jude, still in a
        // current playlist, plus Imagine), 0 successful, and a failed ratio of 0.1.
        assertEquals(1, session.getFailedTracksCount());
        assertEquals(2, session.getUnprocessedTracksCount());
        assertEquals(0, session.getSuccessfullTracksCount());
        assertEquals(0.1f, session.getFailedRatio(), 0.0001f);

        // Road Trip is closed here: its processed track is removed, the playlist goes to the
        // failed list, and there is no longer a current playlist.
        realm.executeTransaction(r -> {
            session.setNextAction(7);
            session.setIsPremiumActive(true);
            TrackRealmDAO.remove(session.currentPlaylist.processedTracks);
            session.failedPlaylists.add(session.currentPlaylist);
            session.currentPlaylist = null;
        });
        // Expected now: 1 failed, 1 unprocessed (Imagine), 1 successful, matching 3 tracks − 1 −
        // 1, and a failed ratio of 1/3.
        assertEquals(1, session.getFailedTracksCount());
        assertEquals(1, session.getUnprocessedTracksCount());
        assertEquals(1, session.getSuccessfullTracksCount());
        assertEquals(1 / 3f, session.getFailedRatio(), 0.0001f);
        // The 7 set above is expected to read back as UNKNOWN, so a value outside the known
        // actions does not survive as given.
        assertEquals(SessionRealm.Action.UNKNOWN, (int) session.getNextAction());
    }

    @Test
    public void removingAPlaylistTakesAllItsTracks() {
        SessionRealm session = storeSession();
        PlaylistRealm roadTrip = session.candidatePlaylists.first();
        realm.executeTransaction(r -> {
            // Hey Jude becomes current and Wonderwall fails, so Road Trip's tracks sit in two
            // different lists when the playlist is removed.
            roadTrip.currentTrack = roadTrip.pendingTracks.remove(0);
            roadTrip.addFailedTrack(roadTrip.pendingTracks.remove(0));
        });
        realm.executeTransaction(r -> PlaylistRealmDAO.remove(roadTrip));

        assertFalse(roadTrip.isValid());
        // The removed playlist leaves both session lists, which now hold only Chill. Only Imagine
        // is left among the tracks, so both of Road Trip's tracks went with it.
        assertEquals(1, session.candidatePlaylists.size());
        assertSame(session.candidatePlaylists.first(), session.pendingPlaylists.first());
        assertEquals(1, realm.where(TrackRealm.class).findAll().size());

        // Removing the pending list, which holds only Chill, leaves no playlist stored, since
        // candidates held the same object.
        realm.executeTransaction(r -> PlaylistRealmDAO.remove(session.pendingPlaylists));
        assertTrue(realm.where(PlaylistRealm.class).findAll().isEmpty());
    }
}
