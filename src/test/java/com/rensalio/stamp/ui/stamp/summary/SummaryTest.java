/*
 * Checks the summary screen after one three-song CSV playlist is migrated to Tidal with one song
 * left unmatched. Setup writes the CSV file, picks it as the source, signs in to Tidal, starts the
 * migration and waits for the final screen, so every test begins there. The tests cover the count
 * shown, the export of unmatched songs for premium users, the rating prompt on finish, and the
 * session data cleared when starting over.
 */
package com.rensalio.stamp.ui.stamp.summary;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.data.realm.models.SessionRealm;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.premium.PremiumPrefsDAO;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The summary after a CSV-to-Tidal migration in which one song of three was not found.
 */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    private ReplacementServer server;
    private StampActivity stamp;

    @Before
    public void migrate() throws Exception {
        server = Journey.startServers("data");
        // The middle line is the song the replacement server does not find, so the migration moves
        // two of the three songs.
        Journey.csvFile("Road Trip", "1,Hey Jude,The Beatles,Hey Jude", "2,Unknown Song,Nobody,Nothing",
                "3,Wonderwall,Oasis,Morning Glory");
        stamp = Host.launch().get();
        Journey.pickCsvFiles(stamp, "Road Trip");
        Journey.signInTidal(stamp);
        Journey.waitForPlaylists(stamp);
        // Begin is clicked without changing the selection, so the loaded CSV playlist is migrated
        // as listed.
        Host.click(stamp, R.id.fragment_pick_playlists__selecting__begin_btn);
        Journey.waitForScreen(stamp, FinalFragment.class);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void summaryCountsTheMovedSongsAndOffersTheExportToPremiumUsers() {
        // The expected text keeps the app's own spelling. The count 2 is the three songs less the
        // one not found.
        assertEquals("Succesfully moved 2 songs to Tidal!",
                ((TextView) stamp.findViewById(R.id.fragment_final__summaryinfo_tv)).getText().toString());
        assertTrue(stamp.findViewById(R.id.fragment_final__export_ll).isShown());
        // The mismatch email line stays hidden while the export offer is shown.
        assertFalse(stamp.findViewById(R.id.fragment_final_mismatchinfo_email_tv).isShown());

        // Without premium, export is refused with a toast.
        Host.click(stamp, R.id.fragment_final__export_btn);
        assertEquals("Export is available only for premium users", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportWritesTheSongsNotFoundToCsvFiles() throws Exception {
        // Premium is turned on after the screen is already shown, and the export still works, so
        // the check happens at click time.
        new PremiumPrefsDAO(stamp).setHasPremium(true);
        Host.click(stamp, R.id.fragment_final__export_btn);
        // The export finishes later, so the test waits until the location line appears.
        Host.waitFor("the export", () -> stamp.findViewById(R.id.fragment_final__export_location_tv).isShown());

        File exported = new File(Environment.getExternalStorageDirectory(), "Stamp/Road Trip.csv");
        // Only the unmatched song is written, in a file named after the playlist, keeping its
        // original CSV line.
        assertEquals(Collections.singletonList("1,Unknown Song,Nobody,Nothing"), Files.readAllLines(exported.toPath()));
        // The export offer hides once the export is done.
        assertFalse(stamp.findViewById(R.id.fragment_final__export_ll).isShown());
    }

    @Test
    public void finishAsksForARatingThenStartsOver() {
        // The first finish shows the rating dialog instead of leaving the screen.
        Host.click(stamp, R.id.fragment_final__finish_btn);
        Dialog rateUs = ShadowDialog.getLatestDialog();
        Host.click(rateUs.findViewById(R.id.dialog_rateus_ratenow_btn));
        // "Rate now" starts the store intent for the app's package and dismisses the dialog.
        Intent store = shadowOf(stamp).getNextStartedActivity();
        assertEquals("market://details?id=com.rensalio.stamp", store.getDataString());
        assertFalse(rateUs.isShowing());

        // With the prompt handled, a second finish returns to the source picker and leaves no
        // SessionRealm rows.
        Host.click(stamp, R.id.fragment_final__finish_btn);
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);
        Realm realm = RealmManager.open();
        assertTrue(realm.where(SessionRealm.class).findAll().isEmpty());
        // The Realm opened for the check is closed here so it does not stay open past the test.
        RealmManager.close(realm);
    }

    @Test
    public void rateNowWithoutAStoreClosesThePrompt() {
        // checkActivities(true) makes Robolectric throw when no activity resolves a started
        // intent, which stands for a device without a store. The dialog must still close.
        shadowOf(Host.app()).checkActivities(true);
        Host.click(stamp, R.id.fragment_final__finish_btn);
        Dialog rateUs = ShadowDialog.getLatestDialog();
        Host.click(rateUs.findViewById(R.id.dialog_rateus_ratenow_btn));
        assertFalse(rateUs.isShowing());
    }

    @Test
    public void rateLaterPostponesThePrompt() {
        Host.click(stamp, R.id.fragment_final__finish_btn);
        // "Later" dismisses the prompt, so the next finish goes straight back to the source
        // picker.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rateus_later_tv));

        Host.click(stamp, R.id.fragment_final__finish_btn);
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);
    }
}
