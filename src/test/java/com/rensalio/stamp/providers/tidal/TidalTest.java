package com.rensalio.stamp.providers.tidal;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.providers.tidal.login.TidalLoginActivity;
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

import static org.junit.Assert.assertEquals;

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
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Wonderwall,Oasis,Morning Glory",
                "3,Unknown Song,Nobody,Nothing");
        StampActivity stamp = Host.launch().get();
        Journey.pickCsvFiles(stamp, "Road Trip");

        Journey.signIn(stamp, R.id.provider__tidal_iv, TidalLoginActivity.class, login -> {
            Host.type(login, R.id.activity_tidal_login__username_et, "ann@example.com");
            Host.type(login, R.id.activity_tidal_login__password_et, "tidal-pass");
            Host.click(login, R.id.activity_tidal_login__login_btn);
        });

        Journey.waitForPlaylists(stamp);
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);

        assertEquals(Arrays.asList("Hey Jude", "Wonderwall"),
                server.<TidalServer>get("api.tidal.com").library().describe().get("Road Trip"));
    }
}
