/*
 * Runs Robolectric tests of a store purchase that cannot finish and a promo code that the server
 * turns down. The setup goes from the options menu to the premium fragment, opens PremiumActivity
 * from its button, and waits until the offer layout is shown, so each test starts on the visible
 * offer. Both tests end by checking that the premium flag in preferences is still off.
 */
package com.rensalio.stamp.ui.premium;

import android.app.Dialog;
import android.widget.TextView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.host.Host;
import com.rensalio.stamp.host.Journey;
import com.rensalio.stamp.premium.PremiumPrefsDAO;
import com.rensalio.stamp.servers.PremiumServer;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.premium.PremiumFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The premium screen opened from the menu, with the Play Store's billing and the premium server.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private ReplacementServer server;
    private StampActivity stamp;
    /**
     * The activity opened from the premium fragment; the tests act on it directly.
     */
    private PremiumActivity premium;

    @Before
    public void openPremium() throws Exception {
        server = Journey.startServers("data");
        stamp = Host.launch().get();
        // This calls the menu handler with a Robolectric menu item carrying the premium id, then
        // idles so the fragment change runs before the check.
        stamp.onOptionsItemSelected(new RoboMenuItem(R.id.action_premium));
        Host.idle();
        assertTrue(Journey.screen(stamp) instanceof PremiumFragment);
        Host.click(stamp, R.id.fragment_premium__get_btn);
        premium = Host.open(stamp, PremiumActivity.class).get();
        // Tests start only once the offer layout is visible.
        Host.waitFor("the offer", () -> premium.findViewById(R.id.activity_premium__offer__cl).isShown());
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theStoreOffersPremiumButCannotBePaidHere() {
        // The price is read from the store button's text.
        assertEquals("$4.99", ((TextView) premium.findViewById(R.id.activity_premium__offer__storeoffer__android_btn)).getText().toString());
        Host.click(premium, R.id.activity_premium__offer__storeoffer__android_btn);
        // Pressing the store button is expected to open a dialog that asks for an email.
        Dialog email = ShadowDialog.getLatestDialog();
        ((TextView) email.findViewById(R.id.dialog_enterbuyemail_email_et)).setText("ann@example.com");
        Host.click(email.findViewById(R.id.dialog_enterbuyemail_confirm_btn));

        // After confirming, the test expects the offer to show again with no purchase finished.
        Host.waitFor("the offer again", () -> premium.findViewById(R.id.activity_premium__offer__cl).isShown());
        assertFalse(new PremiumPrefsDAO(premium).hasPremium());
        // The premium server must have recorded no purchase.
        assertTrue(server.<PremiumServer>get("premium.app-vendor.example").purchases.isEmpty());

        Host.click(premium, R.id.activity_premium__return_btn);
        // This hands the premium activity's result back to stamp, after which the premium fragment
        // must still be showing.
        Host.returnResult(stamp, premium);
        assertTrue(Journey.screen(stamp) instanceof PremiumFragment);
    }

    @Test
    public void aPromoCodeIsCheckedByThePremiumServer() {
        Host.click(premium, R.id.activity_premium__offer__usecode_tv);
        Dialog code = ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(R.id.dialog_usecode_code_et)).setText("summer");
        Host.click(code.findViewById(R.id.dialog_usecode_verify_btn));

        // The test waits for any toast and then checks its text.
        Host.waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("This code is either invalid or has been used too many times", ShadowToast.getTextOfLatestToast());
        assertFalse(new PremiumPrefsDAO(premium).hasPremium());
    }
}
