/*
 * Runs Robolectric tests of Google Play Music as both source and target against its server. The
 * tests cover form sign-in, a wrong password, an account that has to continue in the browser,
 * paging through playlist entries, an account with no playlists, and a CSV migration into it.
 * fillIn types into the form and presses the button, and signIn always uses the one account and
 * password the server accepts. A test that swaps the server set assigns the field again, so the
 * stop that runs after the test reaches the server that is running.
 */
package com.rensalio.stamp.providers.googleplaymusic;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.providers.Screens;
import com.rensalio.stamp.providers.googleplaymusic.login.GooglePlayMusicErrorDialog;
import com.rensalio.stamp.providers.googleplaymusic.login.GooglePlayMusicLoginActivity;
import com.rensalio.stamp.servers.GooglePlayMusicServer;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayMusicTest {

    private ReplacementServer server;
    /**
     * The Google Play Music part of the server set, held so tests can seed playlists and read back
     * what a migration wrote.
     */
    private GooglePlayMusicServer gpm;

    @Before
    public void startServer() throws Exception {
        server = Journey.startServers();
        gpm = server.get("android.clients.google.com");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Types the account on the sign-in form and taps the button. */
    private static void fillIn(GooglePlayMusicLoginActivity login, String email, String password) {
        Host.type(login, R.id.activity_gpm_login__username_et, email);
        Host.type(login, R.id.activity_gpm_login__password_et, password);
        Host.click(login, R.id.activity_gpm_login__login_btn);
    }

    /**
     * These are the same credentials the empty-account test writes into its data file; they must
     * stay equal or that test cannot sign in.
     */
    private static void signIn(StampActivity stamp) {
        Journey.signIn(stamp, R.id.provider__googleplaymusic_iv, GooglePlayMusicLoginActivity.class,
                login -> fillIn(login, "ann@gmail.com", "gpm-pass"));
    }

    @Test
    public void signInLeadsToTheTargetPicker() {
        StampActivity stamp = Host.launch().get();
        signIn(stamp);
        Journey.waitForScreen(stamp, TargetFragment.class);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysOnTheForm() {
        StampActivity stamp = Host.launch().get();
        // The login screen is opened by hand instead of through Journey.signIn, so the test can
        // keep the activity and check afterwards that it is still open.
        Host.click(stamp, R.id.provider__googleplaymusic_iv);
        GooglePlayMusicLoginActivity login = Host.open(stamp, GooglePlayMusicLoginActivity.class).get();
        fillIn(login, "ann@gmail.com", "wrong-pass");
        // the app tries again five times, 200 ms apart
        Host.waitFor("the error toast", () -> {
            // Each poll moves the main looper's clock 200 ms so the delayed retries can run;
            // polling without moving Robolectric's clock would never reach them and the wait would
            // time out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        // A refused password must leave the form open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void accountThatNeedsTheBrowserIsSentThere() {
        StampActivity stamp = Host.launch().get();
        // The lambda runs on the login screen: it waits for the error dialog, checks its reason
        // text, and presses the dialog's open button.
        Journey.signIn(stamp, R.id.provider__googleplaymusic_iv, GooglePlayMusicLoginActivity.class, login -> {
            fillIn(login, "bob@gmail.com", "bob-pass");
            Host.waitFor("the browser dialog", () -> ShadowDialog.getLatestDialog() instanceof GooglePlayMusicErrorDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("WebLoginRequired",
                    ((TextView) dialog.findViewById(R.id.dialog_googleplaymusic_error__info_tv)).getText().toString());
            Host.click(dialog.findViewById(R.id.dialog_googleplaymusic_error__open_btn));
        });

        // Pressing the button is expected to start a view intent for the browser, and the last
        // check shows that sign-in did not finish, because the app is still on the source screen.
        Intent browser = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://accounts.google.com/signin/continue?sarp=1&scc=1", browser.getDataString());
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);
    }

    @Test
    public void picksFromThePlaylistsWithSongCounts() {
        // more than a page (50) of playlist entries
        gpm.library().addTracks(gpm.library().playlist("4bd8b2a1-1c4e-4e1f-9f3c-61d8d1e0a2b7"),
                Collections.nCopies(60, "Tkqvzdo4dvlc7y3gxvqfsnk2t4i"));

        StampActivity stamp = Host.launch().get();
        signIn(stamp);
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForPlaylists(stamp);

        // "Sunday (62)" is the 60 added entries plus two the test expects the playlist to hold
        // already; a load that stopped at the first page of 50 would show a lower count.
        assertEquals(Arrays.asList("Sunday (62)", "Britpop (1)"), Screens.playlistRows(stamp));
    }

    @Test
    public void accountWithoutPlaylistsListsNone() throws Exception {
        // The default server set is stopped and replaced by one built from a temporary folder that
        // holds only the account, so sign-in succeeds but there is nothing to list.
        server.stop();
        File data = Files.createTempDirectory("gpm").toFile();
        Files.write(new File(data, "googleplaymusic.json").toPath(),
                "{\"user\": {\"username\": \"ann@gmail.com\", \"password\": \"gpm-pass\"}}".getBytes());
        // The field is reassigned so the stop after the test reaches this server and not the one
        // stopped above.
        server = ReplacementServer.start(data);

        StampActivity stamp = Host.launch().get();
        signIn(stamp);
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForPlaylists(stamp);

        assertEquals(0, Screens.pickerSize(stamp));
    }

    @Test
    public void migratesCsvFileToGooglePlayMusic() throws Exception {
        // Of the three rows, the test expects "Unknown Song" to find no match.
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Hallelujah,Jeff Buckley,Grace",
                "3,Unknown Song,Nobody,Nothing");
        StampActivity stamp = Host.launch().get();
        Journey.pickCsvFiles(stamp, "Road Trip");
        signIn(stamp);

        Journey.waitForPlaylists(stamp);
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);

        // The two matched rows land in CSV order, and the single unmatched row is the third one.
        assertEquals(Arrays.asList("Hey Jude", "Hallelujah"), gpm.library().describe().get("Road Trip"));
        assertEquals(1, Screens.notMatched());
    }
}
