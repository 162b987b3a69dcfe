/*
 * Tests Amazon Music as a provider whose sign-in runs in a WebView. signedInPage plays the
 * signed-in page: it sets a cookie, fires the WebView client's page-finished callback and calls
 * the page's registered ConfigReader with a head holding the configuration, off the main thread as
 * a real bridge would. signIn wraps this in Journey's sign-in flow; the tests then check landing
 * on the target picker, rejected pages, the library listing, load errors and a CSV-to-Amazon
 * migration against the replacement server.
 */
package com.rensalio.stamp.providers.amazon;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.providers.Screens;
import com.rensalio.stamp.providers.amazon.login.AmazonLoginActivity;
import com.rensalio.stamp.servers.AmazonServer;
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

import java.lang.reflect.Method;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AmazonTest {

    /**
     * The URL the login screen must reload after an unknown realm.
     */
    private static final String SIGN_IN_URL = "https://music.amazon.com/gp/dmusic/cloudplayer/forceSignIn/";
    /** The session amazon.json's replacement handed out. */
    private static final String SESSION = "session-token=ann-session-7f3a";

    private ReplacementServer server;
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
     * The sign-in page's part once the user has signed in on it: it sets the cookies and its head
     * holds the page configuration, which the WebView hands to the activity's ConfigReader on the
     * WebView's own thread.
     */
    private static void signedInPage(AmazonLoginActivity login, String cookie, String realm) throws Exception {
        WebView page = login.findViewById(R.id.activity_amazon_login__wv);
        // The cookie is set before the page-finished callback fires and before the configuration
        // is read.
        CookieManager.getInstance().setCookie("https://music.amazon.com", cookie);
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://music.amazon.com/home");
        // The realm is spliced in by each caller; the other values are fixed test data.
        String head = "<title>Amazon Music</title><script>var applicationContextConfiguration = {"
                + "\"CSRFTokenConfig\":{\"csrf_rnd\":\"3048\",\"csrf_token\":\"ann-csrf-91c2\",\"csrf_ts\":\"1700000000\"},"
                + "\"deviceId\":\"13580000000000001\",\"deviceType\":\"A16ZV8BU3SN1N3\","
                + "\"serverInfo\":{\"requestInitiationServer\":\"music.amazon.com\"},\"realm\":\"" + realm + "\","
                + "\"marketplaceId\":\"ATVPDKIKX0DER\",\"customerId\":\"A2ANNCUSTOMER1\",\"musicTerritory\":\"US\"};</script>";
        // The interface is found by the name the activity registered it under, and its method by
        // reflection because its class is not visible here; setAccessible allows calling it
        // anyway.
        Object reader = shadowOf(page).getJavascriptInterface("ConfigReader");
        Method readConfig = reader.getClass().getMethod("readConfig", String.class);
        readConfig.setAccessible(true);
        // The array carries an exception out of the thread, where the lambda cannot throw it; join
        // waits for the call, the failure is rethrown, and Host.idle follows so main-thread work
        // the reader posted runs.
        Exception[] failure = new Exception[1];
        Thread bridge = new Thread(() -> {
            try {
                readConfig.invoke(reader, head);
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        if (failure[0] != null) throw failure[0];
        Host.idle();
    }

    private void signIn(String cookie) {
        Journey.signIn(stamp, R.id.provider__amazonmusic_iv, AmazonLoginActivity.class, login -> {
            try {
                signedInPage(login, cookie, "USAmazon");
            } catch (Exception e) {
                // Checked exceptions become AssertionError so the Consumer lambda can throw them;
                // the realm is always the known one.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void signInFromTheSignInPageLandsOnTheTargetPicker() {
        signIn(SESSION);
        Journey.waitForScreen(stamp, TargetFragment.class);
    }

    @Test
    public void pagesWithoutSessionAreIgnoredAndAnUnknownRealmReloadsTheSignInPage() throws Exception {
        Host.click(stamp, R.id.provider__amazonmusic_iv);
        AmazonLoginActivity login = Host.open(stamp, AmazonLoginActivity.class).get();
        WebView page = login.findViewById(R.id.activity_amazon_login__wv);

        // A cookie without the session token: the page is ignored, no toast appears and the screen
        // stays open.
        signedInPage(login, "ubid-main=131-000", "USAmazon");
        assertFalse(login.isFinishing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // A session with an unknown realm shows a toast and reloads the sign-in page, keeping the
        // screen open.
        signedInPage(login, SESSION, "XXAmazon");
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(SIGN_IN_URL, shadowOf(page).getLastLoadedUrl());
        assertFalse(login.isFinishing());

        signedInPage(login, SESSION, "USAmazon");
        // Only a session with the known realm finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void libraryLoadListsPlaylistsWithSongCounts() {
        signIn(SESSION);
        // With Amazon signed in, tapping the CSV icon chooses CSV files as the target and loads
        // Amazon's playlists.
        Host.click(stamp, R.id.provider__excel_iv);
        Journey.waitForPlaylists(stamp);

        assertEquals(Arrays.asList("Sunday Drive (3)", "Britpop (1)"), Screens.playlistRows(stamp));
    }

    @Test
    public void aSessionTheServiceDoesNotKnowShowsTheLoadError() {
        signIn("session-token=expired-0001");
        Screens.loadErrorWithCsvTarget(stamp);
    }

    @Test
    public void songsThatFailToLoadShowTheLoadError() {
        // String.valueOf turns a missing header into "null", so requests without it are not failed
        // and do not throw.
        server.failWhen(request -> String.valueOf(request.getHeader("X-Amz-Target")).endsWith("getPlaylistsByIdV2"));
        signIn(SESSION);
        Screens.loadErrorWithCsvTarget(stamp);
    }

    @Test
    public void migratesCsvFileToAmazon() throws Exception {
        // The third row is unknown to the Amazon replacement, so two songs are expected to move.
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Wonderwall,Oasis,Morning Glory",
                "3,Unknown Song,Nobody,Nothing");
        Journey.pickCsvFiles(stamp, "Road Trip");
        signIn(SESSION);

        Journey.waitForPlaylists(stamp);
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);

        assertEquals(Arrays.asList("Hey Jude", "Wonderwall"),
                server.<AmazonServer>get("music.amazon.com").library().describe().get("Road Trip"));
        assertEquals("Succesfully moved 2 songs to Amazon Music!", Screens.summary(stamp));
        // The final screen's export section is expected to be visible after this migration.
        assertEquals(View.VISIBLE, stamp.findViewById(R.id.fragment_final__export_ll).getVisibility());
    }
}
