/*
 * Runs a migration from a 13-row CSV playlist to the Tidal replacement server, starting at the
 * playlist picker. Setup writes the CSV, launches the app, picks the CSV file as the source, signs
 * in to Tidal and waits for the picker, so each test begins there. The controller sends the
 * activity to the background and back, as Home and a tapped notification do, while helpers read
 * the Tidal server's library, screen texts and posted notifications. The tests cover a run without
 * premium, a run with premium and stopping a running migration with Back.
 */
package com.rensalio.stamp.migrator;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.premium.PremiumPrefsDAO;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.servers.TidalServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.migration.MigrationFragment;
import com.rensalio.stamp.ui.stamp.premium.PremiumFragment;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A migration from CSV files to Tidal, from the playlist picker to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    private ReplacementServer server;
    /**
     * Kept besides the activity so tests can pause, stop, restart and send new intents to it.
     */
    private ActivityController<StampActivity> controller;
    private StampActivity stamp;

    @Before
    public void start() throws Exception {
        // Uses src/test/resources/data rather than the shared start data.
        server = Journey.startServers("data");
        // Twelve songs Tidal has and one it has not (the third)
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Bohemian Rhapsody,Queen,A Night at the Opera",
                "3,Unknown Song,Nobody,Nothing", "4,Wonderwall,Oasis,Morning Glory", "5,Imagine,John Lennon,Imagine",
                "6,Hotel California,Eagles,Hotel California", "7,Billie Jean,Michael Jackson,Thriller",
                "8,Smells Like Teen Spirit,Nirvana,Nevermind", "9,Purple Rain,Prince,Purple Rain", "10,Yesterday,The Beatles,Help",
                "11,Creep,Radiohead,Pablo Honey", "12,Africa,Toto,Toto IV", "13,Zombie,The Cranberries,No Need to Argue");
        controller = Host.launch();
        stamp = controller.get();
        // The CSV file is picked first, then Tidal is signed in; the picker waits on both.
        Journey.pickCsvFiles(stamp, "Road Trip");
        Journey.signInTidal(stamp);
        Journey.waitForPlaylists(stamp);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private List<String> migrated() {
        // Titles in the "Road Trip" playlist the Tidal replacement received, or null when it has
        // no such playlist.
        return server.<TidalServer>get("api.tidal.com").library().describe().get("Road Trip");
    }

    private String text(int id) {
        return ((TextView) stamp.findViewById(id)).getText().toString();
    }

    private Notification notification(String title) {
        NotificationManager manager = (NotificationManager) stamp.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Returns the first posted notification with exactly this title, or null.
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) return notification;
        }
        return null;
    }

    /** Taps the notification: its intent brings the app back to the front. */
    private void open(Notification notification) {
        // Delivers the intent saved in the notification's PendingIntent, then restarts and resumes
        // the stopped activity.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        controller.restart().resume();
        Host.idle();
    }

    /** Starts the migration and leaves the app (Home) until the migration service ends. */
    private List<String> migrateInTheBackground() {
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        // The CSV's 13 rows form one playlist.
        assertEquals("Moving 13 songs from 1 playlists", text(R.id.fragment_migration__sizedescription_tv));
        // Pausing and stopping the activity stands for pressing Home while the migration service
        // keeps working.
        controller.pause().stop();
        List<String> progress = new ArrayList<>();
        Host.waitFor("the migration to end", () -> {
            // Each poll records "current song|not matched|time left", so a test can check states
            // passed through before the end.
            progress.add(text(R.id.fragment_migration__actiondetails_tv) + "|" + text(R.id.fragment_migration__notmatched_tv)
                    + "|" + text(R.id.fragment_migration__time_tv));
            // The loop ends once Host.migrator() is null; the last sample is taken on that final
            // poll.
            return Host.migrator() == null;
        });
        return progress;
    }

    @Test
    public void withoutPremiumTheFreeBatchEndsOnThePremiumScreen() {
        migrateInTheBackground();
        // Without premium the test expects 10 of the 12 matchable songs on Tidal.
        assertEquals(10, migrated().size());

        open(notification("ACTION REQUIRED"));
        assertTrue(Journey.screen(stamp) instanceof PremiumFragment);
        assertTrue(text(R.id.fragment_premium__info_tv).startsWith("Your free batch of songs has been moved."));
    }

    @Test
    public void withPremiumEveryFoundSongMovesAndTheSummaryFollows() {
        new PremiumPrefsDAO(stamp).setHasPremium(true);
        List<String> progress = migrateInTheBackground();
        // 12 is the 13 rows less the third, which Tidal lacks; the order follows the CSV.
        assertEquals(12, migrated().size());
        assertEquals("Hey Jude", migrated().get(0));
        // The samples are the failure message, so a miss shows every state seen; this one is the
        // last song with the one unmatched song counted.
        assertTrue(progress.toString(), progress.contains("Zombie|1|Less than a minute left"));

        open(notification("MIGRATION COMPLETED"));
        assertTrue(Journey.screen(stamp) instanceof FinalFragment);
        assertEquals("Succesfully moved 12 songs to Tidal!", text(R.id.fragment_final__summaryinfo_tv));
    }

    @Test
    public void backStopsTheMigrationOnceConfirmed() {
        // Here the activity stays in front; the service's foreground notification is kept to be
        // tapped later.
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Notification inProgress = shadowOf(Host.migrator()).getLastForegroundNotification();
        assertEquals("MIGRATION IN PROGRESS", inProgress.extras.getString(Notification.EXTRA_TITLE));

        stamp.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the migration running, and neither tapping the notification
        // nor a new launcher intent leaves the migration screen.
        Host.click(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(Journey.screen(stamp) instanceof MigrationFragment);
        open(inProgress);
        assertTrue(Journey.screen(stamp) instanceof MigrationFragment);
        controller.newIntent(new Intent(stamp, StampActivity.class));
        Host.idle();
        assertTrue(Journey.screen(stamp) instanceof MigrationFragment);

        stamp.onBackPressed();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button stops it: the app returns to the source picker and the service is
        // gone.
        Host.click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);
        assertNull(Host.migrator());
        assertFalse(MigratorService.isRunning);
    }
}
