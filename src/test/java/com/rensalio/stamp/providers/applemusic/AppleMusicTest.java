/*
 * Tests Apple Music as a provider whose sign-in goes through the MusicKit AuthenticationManager
 * intent. signIn answers the login screen's request for a result with the music user token, or
 * with no data when given null, inside Journey's sign-in flow. The apple field reaches the
 * replacement server's library so tests can add playlists and tracks or fail requests before
 * launching. The tests cover landing on the target picker, refused sign-ins, paged library
 * listing, a failure on a later page and a CSV-to-Apple-Music migration.
 */
package com.rensalio.stamp.providers.applemusic;

import android.app.Activity;
import android.content.Intent;

import com.apple.android.sdk.authentication.AuthenticationManager;
import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.providers.Screens;
import com.rensalio.stamp.providers.applemusic.login.AppleMusicLoginActivity;
import com.rensalio.stamp.servers.AppleMusicServer;
import com.rensalio.stamp.servers.Library;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;
import com.rensalio.stamp.ui.stamp.target.TargetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppleMusicTest {

    /**
     * The token the shared start data accepts.
     */
    private static final String MUSIC_USER_TOKEN = "apple-music-user-token";

    private ReplacementServer server;
    private AppleMusicServer apple;

    @Before
    public void startServer() throws Exception {
        server = Journey.startServers();
        apple = server.get("api.music.apple.com");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Taps Apple Music; the MusicKit sign-in gives the music user token, or nothing when null. */
    private static void signIn(StampActivity stamp, String musicUserToken) {
        Journey.signIn(stamp, R.id.provider__applemusic_iv, AppleMusicLoginActivity.class, login -> {
            // The login screen starts the MusicKit sign-in for a result; the test checks its
            // action and answers it with RESULT_OK.
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            assertEquals(AuthenticationManager.ACTION_SIGN_IN, signIn.intent.getAction());
            shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, musicUserToken == null ? null
                    : new Intent().putExtra(AuthenticationManager.EXTRA_MUSIC_USER_TOKEN, musicUserToken));
        });
    }

    @Test
    public void signInLeadsToTheTargetPicker() {
        StampActivity stamp = Host.launch().get();
        signIn(stamp, MUSIC_USER_TOKEN);
        Journey.waitForScreen(stamp, TargetFragment.class);
    }

    @Test
    public void refusedOrCancelledSignInOrNoStorefrontStaysOnTheSourcePicker() throws Exception {
        StampActivity stamp = Host.launch().get();
        // A token the server refuses leaves the app on the source picker with a toast.
        signIn(stamp, "expired-music-user-token");
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);

        // Toasts are reset between attempts so each assertion sees that attempt's toast only.
        ShadowToast.reset();
        signIn(stamp, null);
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);

        // the account in data/applemusic.json has no storefront
        server.stop();
        // The servers are restarted on src/test/resources/data, whose account has no storefront.
        server = Journey.startServers("data");
        ShadowToast.reset();
        signIn(stamp, MUSIC_USER_TOKEN);
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);
    }

    @Test
    public void picksFromTheLibraryWithSongCounts() {
        // more than a page (100) of playlists and of one playlist's songs
        Library.Playlist classics = apple.library().playlist("p.Ldb4zNWtmxGQe");
        apple.library().addTracks(classics, Collections.nCopies(150, "1422700837"));
        for (int i = 1; i <= 100; i++) apple.library().createPlaylist("Mix " + i);

        StampActivity stamp = Host.launch().get();
        signIn(stamp, MUSIC_USER_TOKEN);
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForPlaylists(stamp);

        // Only the first three rows are checked; the new "Mix" playlists follow them.
        assertEquals(Arrays.asList("Library (3)", "Classics (152)", "Britpop (1)"), Screens.playlistRows(stamp).subList(0, 3));
        assertEquals(103, Screens.pickerSize(stamp));
    }

    @Test
    public void songsThatFailToLoadAfterTheFirstPageShowTheLoadError() {
        apple.library().addTracks(apple.library().playlist("p.Ldb4zNWtmxGQe"), Collections.nCopies(150, "1422700837"));
        // Only the second page of a playlist's tracks (offset 100) fails, so the first page loads
        // and the error must come from paging.
        server.failWhen(request -> request.getPath().contains("/tracks?") && request.getPath().contains("offset=100"));
        StampActivity stamp = Host.launch().get();
        signIn(stamp, MUSIC_USER_TOKEN);
        Screens.loadErrorWithCsvTarget(stamp);
    }

    @Test
    public void migratesCsvFileToAppleMusic() throws Exception {
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Hallelujah,Jeff Buckley,Grace",
                "3,Unknown Song,Nobody,Nothing");
        StampActivity stamp = Host.launch().get();
        Journey.pickCsvFiles(stamp, "Road Trip");
        signIn(stamp, MUSIC_USER_TOKEN);

        Journey.waitForPlaylists(stamp);
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);

        // The third row has no match, so two songs move and the session counts one not matched.
        assertEquals(Arrays.asList("Hey Jude", "Hallelujah"), apple.library().describe().get("Road Trip"));
        assertEquals(1, Screens.notMatched());
    }
}
