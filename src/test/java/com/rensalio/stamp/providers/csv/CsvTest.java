/*
 * Runs a Robolectric migration with CSV files as the source and Tidal as the target, then checks
 * the result first in the playlist picker and then in the Tidal server's library. Each test gets a
 * fresh server set started from the "data" set and stopped afterwards, so no library state carries
 * over from one test to the next.
 */
package com.rensalio.stamp.providers.csv;

import android.view.View;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.servers.TidalServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * CSV files as the source: each picked file is a playlist of its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CsvTest {

    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = Journey.startServers("data");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void eachPickedFileIsAPlaylistAndOneCanBeLeftOut() throws Exception {
        // Three files are written but only two are picked below, so "Old" shows whether a file
        // that was not picked stays out of the picker.
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Wonderwall,Oasis,Morning Glory");
        Journey.csvFile("Chill", "1,Imagine,John Lennon,Imagine");
        Journey.csvFile("Old", "1,Creep,Radiohead,Pablo Honey");
        StampActivity stamp = Host.launch().get();
        Journey.pickCsvFiles(stamp, "Road Trip", "Chill");
        Journey.signInTidal(stamp);
        Journey.waitForPlaylists(stamp);
        View roadTrip = Host.find(stamp.getWindow().getDecorView(), "Road Trip");
        // The search starts at the row's parent because the Road Trip file has two rows, and that
        // count is expected next to the name, not just anywhere on screen.
        assertNotNull(Host.find((View) roadTrip.getParent(), "2"));
        assertNull(Host.find(stamp.getWindow().getDecorView(), "Old"));

        // The test expects this click to leave Chill out of the migration, as the null check at
        // the end shows, so only Road Trip reaches Tidal.
        Host.clickRow(stamp, "Chill");
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);

        Map<String, List<String>> tidal = server.<TidalServer>get("api.tidal.com").library().describe();
        // The titles are expected in the order of the CSV rows.
        assertEquals(Arrays.asList("Hey Jude", "Wonderwall"), tidal.get("Road Trip"));
        assertNull(tidal.get("Chill"));
    }
}
