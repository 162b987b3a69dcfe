/*
 * Runs Robolectric tests of Pandora as source and target. The tests cover form sign-in, a wrong
 * password, listing playlists and stations, failing track loads, an account with only stations,
 * and a CSV migration into Pandora. The set-up launches the activity right after starting the
 * servers, so every test drives the same stamp field that signIn reuses. A test that needs other
 * data stops the server set and starts a named one, assigning the field again so the stop after
 * the test reaches it.
 */
package com.rensalio.stamp.providers.pandora;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.providers.Screens;
import com.rensalio.stamp.providers.pandora.login.PandoraLoginActivity;
import com.rensalio.stamp.servers.Library;
import com.rensalio.stamp.servers.PandoraServer;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;
import com.rensalio.stamp.ui.stamp.target.TargetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PandoraTest {

    private ReplacementServer server;
    /**
     * Launched in start() for every test; signIn reads it, so it must exist before any sign-in.
     */
    private StampActivity stamp;

    @Before
    public void start() throws Exception {
        server = Journey.startServers();
        stamp = Host.launch().get();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Only the password varies, so accepted and refused sign-ins use the same username.
     */
    private static void fillIn(PandoraLoginActivity login, String password) {
        Host.type(login, R.id.activity_pandora_login__username_et, "ann@example.com");
        Host.type(login, R.id.activity_pandora_login__password_et, password);
        Host.click(login, R.id.activity_pandora_login__login_btn);
    }

    private void signIn() {
        Journey.signIn(stamp, R.id.provider__pandora_iv, PandoraLoginActivity.class, login -> fillIn(login, "pandora-pass"));
    }

    @Test
    public void signInWithTheFormLandsOnTheTargetPicker() {
        signIn();
        Journey.waitForScreen(stamp, TargetFragment.class);
    }

    @Test
    public void aWrongPasswordShowsTheErrorToastAndStaysOnTheSignIn() {
        Host.click(stamp, R.id.provider__pandora_iv);
        PandoraLoginActivity login = Host.open(stamp, PandoraLoginActivity.class).get();
        fillIn(login, "wrong-pass");

        Host.waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void libraryLoadListsPlaylistsAndStationsWithSongCounts() {
        // An empty playlist is added so the rows include a zero count.
        server.<PandoraServer>get("tuner.pandora.com").library().createPlaylist("Empty");
        signIn();
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForPlaylists(stamp);

        // Playlists are expected first, with "Empty (0)" being the one just created, and stations
        // follow with their "Station: " prefix.
        assertEquals(Arrays.asList("Evening Chill (2)", "Empty (0)", "Station: Oasis Radio (3)"), Screens.playlistRows(stamp));
    }

    @Test
    public void songsThatFailToLoadShowTheLoadError() {
        // The match is on Pandora's track-fetching method name in the request path, so only song
        // loading fails.
        server.failWhen(request -> request.getPath().contains("method=playlists.v3.getTracks"));
        signIn();
        Screens.loadErrorWithCsvTarget(stamp);
    }

    @Test
    public void aUserWithoutPlaylistsGetsTheStations() throws Exception {
        server.stop();
        // stamp was launched before this restart, and the sign-in below reaches the new server
        // set, which holds stations but no playlists.
        server = Journey.startServers("pandora-stations-only");
        signIn();
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForPlaylists(stamp);

        // With no playlists, the only row expected is a station along with its song count.
        assertEquals(Collections.singletonList("Station: Britpop Radio (1)"), Screens.playlistRows(stamp));
    }

    @Test
    public void migratesCsvFileToPandora() throws Exception {
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Wonderwall,Oasis,Morning Glory",
                "3,Unknown Song,Nobody,Nothing");
        Journey.pickCsvFiles(stamp, "Road Trip");
        signIn();

        Journey.waitForPlaylists(stamp);
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);

        Library library = server.<PandoraServer>get("tuner.pandora.com").library();
        assertEquals(Arrays.asList("Hey Jude", "Wonderwall"), library.describe().get("Road Trip"));
        // Two playlists in total means the migration added only Road Trip next to the library's
        // own playlist, so a duplicate or extra playlist would fail this check.
        assertEquals(2, library.playlists().size());
        assertEquals("Succesfully moved 2 songs to Pandora!", Screens.summary(stamp));
    }
}
