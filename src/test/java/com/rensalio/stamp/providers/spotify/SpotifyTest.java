/*
 * Runs Robolectric tests of Spotify as source and target. Sign-in goes through the login screen's
 * WebView, which signIn drives with a given token: the known token signs in, and any other is
 * refused with a toast. Each test launches the activity itself, after any server setup, so a
 * failure rule is already in place before the app makes requests. The launched activity is stored
 * in the stamp field that signIn uses.
 */
package com.rensalio.stamp.providers.spotify;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.providers.Screens;
import com.rensalio.stamp.providers.spotify.login.SpotifyLoginActivity;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.servers.SpotifyServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;
import com.rensalio.stamp.ui.stamp.target.TargetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpotifyTest {

    /** The access token Spotify's sign-in page gives the user of spotify.json. */
    private static final String TOKEN = "BQAnnAccessToken";

    private ReplacementServer server;
    /**
     * Each test sets this before calling signIn, which reads it.
     */
    private StampActivity stamp;

    @Before
    public void start() throws Exception {
        server = Journey.startServers();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Signs in on Spotify's login screen. Its WebView cannot load pages here, so this plays the
     * sign-in page's part: the page sets the wp_access_token cookie and lands on the web player.
     */
    private void signIn(String token) {
        Journey.signIn(stamp, R.id.provider__spotify_iv, SpotifyLoginActivity.class, login -> {
            WebView page = login.findViewById(R.id.activity_spotify_login__wv);
            // The cookie is stored before the page-finished call, so it is already there when the
            // login screen's handler reacts to that call.
            CookieManager.getInstance().setCookie("https://open.spotify.com/browse", "wp_access_token=" + token);
            // The finished URL is the same address the cookie was set for.
            shadowOf(page).getWebViewClient().onPageFinished(page, "https://open.spotify.com/browse");
        });
    }

    @Test
    public void signsIn() {
        stamp = Host.launch().get();
        signIn(TOKEN);
        Journey.waitForScreen(stamp, TargetFragment.class);
    }

    @Test
    public void refusedSignInShowsError() {
        stamp = Host.launch().get();
        // The server does not know this token, so sign-in is refused and the app stays on the
        // source screen.
        signIn("an-expired-token");
        Host.waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);
    }

    @Test
    public void loadsLibraryAsSource() {
        stamp = Host.launch().get();
        signIn(TOKEN);
        // The rows are expected in this order, each with its song count.
        assertEquals(Arrays.asList("Library (3)", "Morning (2)", "Party (1)"), Screens.playlistsWithCsvTarget(stamp));
    }

    @Test
    public void songsThatFailToLoadShowTheLoadError() {
        // Both parts must match, so only a single playlist's track requests fail while the
        // playlist list itself loads.
        server.failWhen(request -> request.getPath().contains("/playlists/") && request.getPath().contains("/tracks"));
        stamp = Host.launch().get();
        signIn(TOKEN);
        Screens.loadErrorWithCsvTarget(stamp);
    }

    @Test
    public void migratesCsvFileToSpotify() throws Exception {
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Shake It Off,Taylor Swift,1989",
                "3,Unknown Song,Nobody,Nothing");
        stamp = Host.launch().get();
        Journey.pickCsvFiles(stamp, "Road Trip");
        signIn(TOKEN);

        Journey.waitForPlaylists(stamp);
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);

        assertEquals(Arrays.asList("Hey Jude", "Shake It Off"),
                server.<SpotifyServer>get("api.spotify.com").library().describe().get("Road Trip"));
        // "Unknown Song" is the one row the test expects to find no match.
        assertEquals(1, Screens.notMatched());
    }
}
