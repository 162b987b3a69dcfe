/*
 * Runs Robolectric tests of YouTube as source and target, where sign-in goes through a form that
 * takes only a Google account. One known account has a library; any other account signs in but is
 * refused when the library loads. The migration test turns on premium before launch, then checks
 * the titles the server stored for two CSV files.
 */
package com.rensalio.stamp.providers.youtube;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.premium.PremiumPrefsDAO;
import com.rensalio.stamp.providers.Screens;
import com.rensalio.stamp.providers.youtube.login.YoutubeLoginActivity;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.servers.YoutubeServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;
import com.rensalio.stamp.ui.stamp.target.TargetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {

    private ReplacementServer server;
    /**
     * Each test sets this before calling signIn, which reads it.
     */
    private StampActivity stamp;

    @Before
    public void startServer() throws Exception {
        server = Journey.startServers();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Signs in on YouTube's login screen with the Google account. */
    private void signIn(String account) {
        Journey.signIn(stamp, R.id.provider__youtube_iv, YoutubeLoginActivity.class, login -> {
            Host.type(login, R.id.activity_youtube_login__username_et, account);
            Host.click(login, R.id.activity_youtube_login__login_btn);
        });
    }

    @Test
    public void signsIn() {
        stamp = Host.launch().get();
        signIn("ann.lee@gmail.com");
        Journey.waitForScreen(stamp, TargetFragment.class);
    }

    @Test
    public void loadsLibraryAsSource() {
        stamp = Host.launch().get();
        signIn("ann.lee@gmail.com");
        // Each expected row is a playlist name with its video count.
        assertEquals(Arrays.asList("Favourites (3)", "Britpop (1)"), Screens.playlistsWithCsvTarget(stamp));
    }

    @Test
    public void refusedLibraryShowsErrorPanel() {
        // Google signs in any account; YouTube refuses the token of one it does not know
        stamp = Host.launch().get();
        signIn("someone.else@gmail.com");
        Screens.loadErrorWithCsvTarget(stamp);
    }

    @Test
    public void songsThatFailToLoadShowTheLoadError() {
        // Only the playlist items endpoint fails, so the playlist list still loads and the error
        // comes while songs load.
        server.failWhen(request -> request.getPath().startsWith("/youtube/v3/playlistItems"));
        stamp = Host.launch().get();
        signIn("ann.lee@gmail.com");
        Screens.loadErrorWithCsvTarget(stamp);
    }

    @Test
    public void migratesCsvFilesToYoutube() throws Exception {
        // YouTube takes one video per add, and without premium a migration stops after the first add
        new PremiumPrefsDAO(Host.app()).setHasPremium(true);
        // Road Trip has one match and one miss, while Chill has two matches, which makes three
        // adds in all.
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Unknown Song,Nobody,Nothing");
        Journey.csvFile("Chill", "1,Wonderwall,Oasis,Morning Glory", "2,Shake It Off,Taylor Swift,1989");
        stamp = Host.launch().get();
        Journey.pickCsvFiles(stamp, "Road Trip", "Chill");
        signIn("ann.lee@gmail.com");

        Journey.waitForPlaylists(stamp);
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);

        // The library holds the titles the server stores for each found video, which can differ
        // from the CSV title, as "Hey Jude (Official Video)" shows.
        Map<String, List<String>> library = server.<YoutubeServer>get("www.googleapis.com").library().describe();
        assertEquals(Arrays.asList("Hey Jude (Official Video)"), library.get("Road Trip"));
        assertEquals(Arrays.asList("Wonderwall (Official Video)", "Shake It Off"), library.get("Chill"));
        // The one miss is Road Trip's "Unknown Song".
        assertEquals(1, Screens.notMatched());
    }
}
