/*
 * Exercises the target picker and then the playlist picker, with Tidal signed in as the source and
 * replacement servers started from the "data" set. Before each test the servers start, the
 * activity launches and Tidal is signed in; after each test the servers are stopped. The tests
 * pick CSV files as the target. They then check the listed playlists, the refusal of an empty
 * choice, the written CSV file and the retry after a failed load.
 */
package com.rensalio.stamp.ui.stamp.pick;

import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.servers.Library;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.servers.TidalServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;
import com.rensalio.stamp.ui.stamp.target.TargetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tidal as the source: the target picker, then the playlist picker with Tidal's library.
 */
@RunWith(RobolectricTestRunner.class)
public class PickTest {

    /**
     * Held so tests can reach a service's library or mark a host down, and so the teardown can
     * stop it.
     */
    private ReplacementServer server;
    private StampActivity stamp;

    @Before
    public void start() throws Exception {
        server = Journey.startServers("data");
        stamp = Host.launch().get();
        // Because sign-in happens in setup, each test begins on the target picker.
        Journey.signInTidal(stamp);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void targetPickerOffersTheOtherServicesAndCsvNeedsNoSignIn() {
        assertTrue(Journey.screen(stamp) instanceof TargetFragment);
        // The source service's own icon is hidden and Deezer's view is missing from the layout, so
        // neither can be picked as a target.
        assertEquals(View.GONE, stamp.findViewById(R.id.provider__tidal_iv).getVisibility());
        assertNull(stamp.findViewById(R.id.provider__deezer_iv));
        assertTrue(stamp.findViewById(R.id.provider__spotify_iv).isShown());

        // CSV files need no account, so clicking them starts no sign-in activity and goes straight
        // to the playlist picker.
        Host.click(stamp, R.id.provider__excel_iv);
        assertNull(shadowOf(stamp).peekNextStartedActivity());
        assertTrue(Journey.screen(stamp) instanceof PickFragment);
    }

    @Test
    public void pickerListsTheLibraryRefusesAnEmptyChoiceAndMovesThePicked() throws Exception {
        // A track is added to the library before the picker loads it, so the list and the exported
        // file include the changed data.
        Library tidal = server.<TidalServer>get("api.tidal.com").library();
        tidal.addTracks(tidal.playlist("tdl-pl-1"), Collections.singletonList("113"));
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForPlaylists(stamp);
        View row = Host.find(stamp.getWindow().getDecorView(), "Classics");
        // The count is looked up inside the row's parent, so it must sit next to the playlist's
        // title rather than anywhere on screen.
        assertNotNull(Host.find((View) row.getParent(), "4"));

        CheckBox all = stamp.findViewById(R.id.fragment_pick_playlists__selecting__cb);
        // Clicking the select-all box leaves no playlist chosen, so pressing begin is refused with
        // a toast.
        Host.click(all);
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        assertEquals("You must pick at least one playlist", ShadowToast.getTextOfLatestToast());

        // After Classics is picked through its row, the select-all box reads as checked.
        Host.clickRow(stamp, "Classics");
        assertTrue(all.isChecked());
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);
        // The export is written under the Stamp folder of external storage and named after the
        // playlist. Each line holds position, title, artist and album, and a title containing a
        // comma is quoted.
        File exported = new File(Environment.getExternalStorageDirectory(), "Stamp/Classics.csv");
        assertEquals(Arrays.asList("1,Hey Jude,The Beatles,Hey Jude", "2,Bohemian Rhapsody,Queen,A Night at the Opera",
                "3,Imagine,John Lennon,Imagine", "4,\"Hello, Goodbye\",The Beatles,Magical Mystery Tour"),
                Files.readAllLines(exported.toPath()));
    }

    @Test
    public void aLibraryThatFailsToLoadCanBeRetried() {
        // The Tidal host is marked down before the picker opens, so loading the library fails and
        // the error view shows.
        server.setDown("api.tidal.com", true);
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForLoadError(stamp);

        // Once the host is back up, the retry button reloads the list.
        server.setDown("api.tidal.com", false);
        Host.click(stamp, R.id.fragment_pick_playlists__error__retry_btn);
        Journey.waitForPlaylists(stamp);
        assertNotNull(Host.find(stamp.getWindow().getDecorView(), "Classics"));
    }
}
