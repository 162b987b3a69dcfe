/*
 * Stand-in for AuthenticationManager of Apple's MusicKit for Android auth SDK (not served; its
 * sign-in runs in the Apple Music app). Here it is a plain sign-in service: the built intent is an
 * implicit intent (action ACTION_SIGN_IN) for the Apple Music app's package. Nothing answers it
 * under Robolectric: the test plays the sign-in page's part by delivering the activity result, an
 * intent whose extra EXTRA_MUSIC_USER_TOKEN holds the music user token. handleTokenResult reads
 * that extra.
 */
package com.apple.android.sdk.authentication;

import android.content.Intent;

/**
 * Builds the intent that starts Apple's sign-in and turns its result into a {@link TokenResult}.
 */
public class AuthenticationManager {

    /** Package of the Apple Music app, which shows the sign-in. */
    private static final String APPLE_MUSIC_PACKAGE = "com.apple.android.music";

    /** Action of the sign-in intent. */
    public static final String ACTION_SIGN_IN = "com.apple.android.sdk.authentication.SIGN_IN";

    /** Extra of the result intent: the music user token, absent when the sign-in failed. */
    public static final String EXTRA_MUSIC_USER_TOKEN = "music_user_token";

    AuthenticationManager() {
    }

    /**
     * @param developerToken the app's developer token (the stand-in's sign-in needs none)
     */
    public IntentBuilder createIntentBuilder(String developerToken) {
        return new IntentBuilder();
    }

    /**
     * Reads the result the sign-in delivered to onActivityResult.
     *
     * @param data the result intent, null when the sign-in was left without an answer
     * @return the music user token, or an error when the result has none
     */
    public TokenResult handleTokenResult(Intent data) {
        return new TokenResult(data == null ? null : data.getStringExtra(EXTRA_MUSIC_USER_TOKEN));
    }

    /**
     * Builds the sign-in's intent.
     */
    public static class IntentBuilder {

        IntentBuilder() {
        }

        /**
         * @param message the text shown on the first sign-in screen (the stand-in's sign-in shows
         *                none)
         */
        public IntentBuilder setStartScreenMessage(String message) {
            return this;
        }

        /**
         * @return the intent to start for a result
         */
        public Intent build() {
            Intent intent = new Intent(ACTION_SIGN_IN);
            intent.setPackage(APPLE_MUSIC_PACKAGE);
            return intent;
        }
    }
}
