/*
 * Drives the main activity under Robolectric through its launcher screen, its options menu and a
 * deeplink, then checks the screen shown, the intents started and the preferences left behind.
 * Before each test a fresh activity controller is launched. The menu helper selects an item by
 * calling onOptionsItemSelected directly, then calls Host.idle() before the test reads the result.
 * The about test also pauses and resumes the activity, and the deeplink test delivers a new intent
 * through the controller.
 */
package com.rensalio.stamp.ui.stamp;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.premium.PremiumPrefsDAO;
import com.rensalio.stamp.providers.applemusic.login.AppleMusicLoginActivity;
import com.rensalio.stamp.providers.spotify.login.SpotifyLoginSharedPreferencesDAO;
import com.rensalio.stamp.providers.tidal.login.TidalLoginSharedPreferencesDAO;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.ui.stamp.about.AboutFragment;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its launcher: the source picker, its options menu, and a deeplink.
 */
@RunWith(RobolectricTestRunner.class)
public class StampActivityTest {

    /**
     * Kept next to the activity so tests can drive lifecycle steps such as pause, resume and
     * newIntent.
     */
    private ActivityController<StampActivity> controller;
    private StampActivity stamp;

    /**
     * Runs before each test, so every test starts from a newly launched activity.
     */
    @Before
    public void launch() {
        controller = Host.launch();
        stamp = controller.get();
    }

    /**
     * Selects a menu item without opening the menu by passing a RoboMenuItem with the given id to
     * the activity's handler. Host.idle() follows so the checks see the item's effects.
     */
    private void menu(int item) {
        stamp.onOptionsItemSelected(new RoboMenuItem(item));
        Host.idle();
    }

    @Test
    public void launcherOpensTheSourcePickerWithItsMenu() {
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);
        // Every listed source must be found and be clickable. The service name is the assertion
        // message, so a failure names the missing entry.
        for (String service : new String[] {"Google Play Music", "Spotify", "Apple Music", "YouTube", "Tidal",
                "Amazon Music", "Pandora", "Deezer", "CSV files"}) {
            assertTrue(service, Host.find(stamp.getWindow().getDecorView(), service).isClickable());
        }
        // Calling onCreateOptionsMenu on a RoboMenu inflates the menu without showing it, so its
        // items can be counted.
        RoboMenu menu = new RoboMenu(stamp);
        stamp.onCreateOptionsMenu(menu);
        assertEquals(5, menu.size());
    }

    @Test
    public void aboutShowsTheVersionAndTheLicences() {
        menu(R.id.action_about);
        assertTrue(Journey.screen(stamp) instanceof AboutFragment);
        assertEquals("v2.8.7", ((TextView) stamp.findViewById(R.id.version_tv)).getText().toString());
        // The licence list fills in after the fragment appears, so the test waits until one entry
        // can be found by its text.
        Host.waitFor("the licences", () -> Host.find(stamp.getWindow().getDecorView(), "Android Support Library") != null);
        // After a pause and resume the list must still have exactly one item decoration, so coming
        // back to the screen adds no second one.
        controller.pause().resume();
        assertEquals(1, ((RecyclerView) stamp.findViewById(R.id.licenses_rv)).getItemDecorationCount());

        Host.click(stamp, R.id.return_btn);
        assertTrue(Journey.screen(stamp) instanceof SourceFragment);
    }

    @Test
    public void feedbackWritesAnEmail() {
        menu(R.id.action_feedback);
        // The feedback item starts a chooser. The email intent itself travels in the chooser's
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(stamp).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The scheme-specific part of the SENDTO data URI holds the recipient.
        assertEquals("contact@app.example", email.getData().getSchemeSpecificPart());
        assertEquals("Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void clearCacheForgetsTheSavedLogins() {
        // Saved login data for two services is written first, so the clear-cache item has
        // something to forget.
        TidalLoginSharedPreferencesDAO tidal = new TidalLoginSharedPreferencesDAO(stamp);
        tidal.setUsername("ann@example.com");
        tidal.setPassword("tidal-pass");
        new SpotifyLoginSharedPreferencesDAO(stamp).setHasPromptedInfo(true);

        menu(R.id.action_clearcache);
        // New DAO instances read back from storage, so the check does not depend on state held by
        // the objects that wrote it.
        assertFalse(new TidalLoginSharedPreferencesDAO(stamp).hasLoginData());
        assertFalse(new SpotifyLoginSharedPreferencesDAO(stamp).getHasPromptedInfo());
    }

    @Test
    public void clearPremiumTurnsPremiumOff() {
        new PremiumPrefsDAO(stamp).setHasPremium(true);
        menu(R.id.action_clear_premium);
        assertFalse(new PremiumPrefsDAO(stamp).hasPremium());
    }

    @Test
    public void appleLoginDeeplinkOpensTheAppleMusicSignIn() {
        // The deeplink arrives as a new intent on the running activity, as it does when the app is
        // already open.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("stampapp://apple/login?from=web")));
        Host.idle();
        // Robolectric records started activities instead of launching them, so the next recorded
        // intent shows where the deeplink led.
        Intent started = shadowOf(stamp).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AppleMusicLoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
