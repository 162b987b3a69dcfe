/*
 * Robolectric tests that build VIEW intents from link strings and check what
 * StampAppDeeplink.obtain returns: a route type or null, and query parameter values.
 */
package com.rensalio.stamp.deeplinking;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The app's own links, as StampActivity reads them from the intents it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class StampAppDeeplinkTest {

    private static StampAppDeeplink obtain(String link) {
        return StampAppDeeplink.obtain(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Test
    public void theAppleLoginRouteIsKnownAndOthersAreNot() {
        assertEquals(StampAppDeeplink.Type.APPLE_MUSIC_LOGIN, obtain("stampapp://apple/login").getType());
        // A trailing slash makes the route UNKNOWN rather than null: only the exact path maps to
        // the login type.
        assertEquals(StampAppDeeplink.Type.UNKNOWN, obtain("stampapp://apple/login/").getType());
        // Another scheme, or an intent with no data at all, gives null instead of a link.
        assertNull(obtain("https://apple/login"));
        assertNull(StampAppDeeplink.obtain(new Intent()));
    }

    @Test
    public void parametersSplitAtTheirFirstEqualsSignAndTheLastOneWins() {
        // "token=a=b" splits at its first "=", "flag" has no "=" and so no value, and token2
        // appears twice, with the later value kept.
        StampAppDeeplink deeplink = obtain("stampapp://apple/login?token=a=b&flag&token2=1&token2=2");
        assertEquals("a=b", deeplink.getParamValue("token"));
        assertNull(deeplink.getParamValue("flag"));
        assertEquals("2", deeplink.getParamValue("token2"));
    }
}
