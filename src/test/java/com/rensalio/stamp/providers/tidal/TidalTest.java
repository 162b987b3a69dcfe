/*
 * Runs Robolectric tests of Tidal as source and target, covering a CSV migration into it, loading
 * playlists, failing song loads, and a refused sign-in. Sign-in goes through Journey.signInTidal,
 * or through Journey.fillInTidal when the test keeps the login screen to check it afterwards. Each
 * test gets a fresh server set, so nothing one migration writes is seen by the next test.
 */
package com.rensalio.stamp.providers.tidal;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.providers.Screens;
import com.rensalio.stamp.providers.tidal.login.TidalLoginActivity;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.servers.TidalServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TidalTest {

    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = Journey.startServers();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void migratesCsvFileToTidal() throws Exception {
        // The third row is expected to find no match, and the last assertion counts it.
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Wonderwall,Oasis,Morning Glory",
                "3,Unknown Song,Nobody,Nothing");
        StampActivity stamp = Host.launch().get();
        Journey.pickCsvFiles(stamp, "Road Trip");
        Journey.signInTidal(stamp);

        Journey.waitForPlaylists(stamp);
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);

        // The matched titles are expected in CSV order, with the unmatched row left out.
        assertEquals(Arrays.asList("Hey Jude", "Wonderwall"),
                server.<TidalServer>get("api.tidal.com").library().describe().get("Road Trip"));
        assertEquals(1, Screens.notMatched());
    }

    @Test
    public void loadsLibraryAsSource() {
        StampActivity stamp = Host.launch().get();
        Journey.signInTidal(stamp);
        // Each row shows a playlist name with its song count, in the order the app lists them.
        assertEquals(Arrays.asList("Classics (2)", "Britpop (1)"), Screens.playlistsWithCsvTarget(stamp));
    }

    @Test
    public void songsThatFailToLoadShowTheLoadError() {
        // Only requests for playlist items fail, so the playlist list loads and the error comes
        // while songs load.
        server.failWhen(request -> request.getPath().contains("/items"));
        StampActivity stamp = Host.launch().get();
        Journey.signInTidal(stamp);
        Screens.loadErrorWithCsvTarget(stamp);
    }

    @Test
    public void refusedSignInShowsError() {
        StampActivity stamp = Host.launch().get();
        Host.click(stamp, R.id.provider__tidal_iv);
        // The activity is kept so the test can check that the form stays open after the refusal.
        TidalLoginActivity login = Host.open(stamp, TidalLoginActivity.class).get();
        Journey.fillInTidal(login, "wrong-pass");
        Host.waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Sign-in never completed, so the activity is still on the source screen.
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);
    }
}
