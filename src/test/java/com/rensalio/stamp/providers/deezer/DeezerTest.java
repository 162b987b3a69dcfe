/*
 * Runs Robolectric tests of Deezer as the source, with CSV files as the target, against the Deezer
 * part of the server set. Each test starts a fresh server set, keeps the Deezer server so it can
 * seed or change the library, and stops everything afterwards. Load failures come from failing
 * matching requests or from revoking access, and each of those cases must end on the load error.
 */
package com.rensalio.stamp.providers.deezer;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.providers.Screens;
import com.rensalio.stamp.providers.deezer.login.DeezerLoginActivity;
import com.rensalio.stamp.servers.DeezerServer;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.target.TargetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * Deezer is a source only; its sign-in (the SDK stand-in) completes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class DeezerTest {

    private ReplacementServer server;
    /**
     * Held so a test can change Deezer's library or access before the app signs in.
     */
    private DeezerServer deezer;

    @Before
    public void startServer() throws Exception {
        server = Journey.startServers();
        deezer = server.get("api.deezer.com");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Signs in to Deezer as the source and takes CSV files as the target. */
    private static StampActivity openPicker() {
        StampActivity stamp = Host.launch().get();
        // The empty lambda means the login screen needs no input for this sign-in.
        Journey.signIn(stamp, R.id.provider__deezer_iv, DeezerLoginActivity.class, login -> {});
        Journey.waitForScreen(stamp, TargetFragment.class);
        // This must come after the target screen appears, since the CSV target button sits on that
        // screen.
        Host.click(stamp, R.id.provider__excel_iv);
        return stamp;
    }

    @Test
    public void signInLeadsToTheTargetPicker() {
        StampActivity stamp = Host.launch().get();
        Journey.signIn(stamp, R.id.provider__deezer_iv, DeezerLoginActivity.class, login -> {});
        Journey.waitForScreen(stamp, TargetFragment.class);
    }

    @Test
    public void picksFromThePlaylistsWithSongCounts() {
        // more than a page (25) of playlists and of one playlist's tracks
        deezer.library().addTracks(deezer.library().playlist("908622995"), Collections.nCopies(30, "3135556"));
        // The 25 new playlists plus the two rows the assertions expect already make 27, which is
        // more than one page of 25.
        for (int i = 1; i <= 25; i++) deezer.library().createPlaylist(String.valueOf(1000 + i));

        StampActivity stamp = openPicker();
        Journey.waitForPlaylists(stamp);

        // The first row's 32 is the 30 copies added above plus two tracks the test expects the
        // playlist to hold already, so a count that stopped after the first page of 25 would fail
        // here.
        assertEquals(Arrays.asList("Workout (32)", "French Touch (1)"), Screens.playlistRows(stamp).subList(0, 2));
        assertEquals(27, Screens.pickerSize(stamp));
    }

    @Test
    public void songsThatFailToLoadShowTheLoadError() {
        // Only track requests fail, so the playlist list still loads and the failure appears while
        // songs load.
        server.failWhen(request -> request.getPath().contains("/tracks"));
        StampActivity stamp = openPicker();
        Journey.waitForLoadError(stamp);
    }

    @Test
    public void refusedTokenShowsTheLoadError() {
        // Access is revoked before the picker opens, so the library load meets a refused token.
        deezer.revokeAccess();
        StampActivity stamp = openPicker();
        Journey.waitForLoadError(stamp);
    }
}
