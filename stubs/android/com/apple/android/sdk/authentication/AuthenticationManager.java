/*
 * Stand-in for AuthenticationManager of Apple's MusicKit for Android auth SDK (not served; its
 * sign-in runs in the Apple Music app). Here it is a plain sign-in service: the built intent is an
 * implicit intent (action ACTION_SIGN_IN) for the Apple Music app's package carrying the developer
 * token and the start screen message. Nothing answers it under Robolectric: the run or test plays
 * the sign-in page's part by delivering the activity result, an intent whose extra
 * EXTRA_MUSIC_USER_TOKEN holds the music user token. handleTokenResult reads that extra.
 */
package com.apple.android.sdk.authentication;

import android.content.Intent;

/**
 * Builds the intent that starts Apple's sign-in and turns its result into a {@link TokenResult}.
 */
public class AuthenticationManager {

    /** Package of the Apple Music app, which shows the sign-in. */
    public static final String APPLE_MUSIC_PACKAGE = "com.apple.android.music";

    /** Action of the sign-in intent. */
    public static final String ACTION_SIGN_IN = "com.apple.android.sdk.authentication.SIGN_IN";

    /** Extra of the sign-in intent: the app's developer token. */
    public static final String EXTRA_DEVELOPER_TOKEN = "developer_token";

    /** Extra of the sign-in intent: the message shown on the first sign-in screen. */
    public static final String EXTRA_START_SCREEN_MESSAGE = "start_screen_message";

    /** Extra of the result intent: the music user token, absent when the sign-in failed. */
    public static final String EXTRA_MUSIC_USER_TOKEN = "music_user_token";

    AuthenticationManager() {
    }

    /**
     * @param developerToken the app's developer token, passed on to the sign-in
     */
    public IntentBuilder createIntentBuilder(String developerToken) {
        return new IntentBuilder(developerToken);
    }

    /**
     * Reads the result the sign-in delivered to onActivityResult.
     *
     * @param data the result intent, null when the sign-in was left without an answer
     * @return the music user token, or an error when the result has none
     */
    public TokenResult handleTokenResult(Intent data) {
        if (data == null) {
            return new TokenResult(null, TokenError.USER_CANCELLED);
        }
        String token = data.getStringExtra(EXTRA_MUSIC_USER_TOKEN);
        if (token == null || token.isEmpty()) {
            return new TokenResult(null, TokenError.TOKEN_FETCH_ERROR);
        }
        return new TokenResult(token, null);
    }

    /**
     * Collects what the sign-in screen needs, then builds its intent.
     */
    public static class IntentBuilder {

        private final String developerToken;
        private String startScreenMessage;

        IntentBuilder(String developerToken) {
            this.developerToken = developerToken;
        }

        /**
         * @param message the text shown on the first sign-in screen
         */
        public IntentBuilder setStartScreenMessage(String message) {
            this.startScreenMessage = message;
            return this;
        }

        /**
         * @return the intent to start for a result
         */
        public Intent build() {
            Intent intent = new Intent(ACTION_SIGN_IN);
            intent.setPackage(APPLE_MUSIC_PACKAGE);
            intent.putExtra(EXTRA_DEVELOPER_TOKEN, developerToken);
            if (startScreenMessage != null) {
                intent.putExtra(EXTRA_START_SCREEN_MESSAGE, startScreenMessage);
            }
            return intent;
        }
    }
}
