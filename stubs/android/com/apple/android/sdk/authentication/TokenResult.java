/*
 * Stand-in for TokenResult of Apple's MusicKit for Android auth SDK (not served). Here it holds
 * the music user token that AuthenticationManager.handleTokenResult read from the sign-in's
 * result, or none.
 */
package com.apple.android.sdk.authentication;

/**
 * The outcome of Apple's sign-in.
 */
public class TokenResult {

    private final String musicUserToken;

    TokenResult(String musicUserToken) {
        this.musicUserToken = musicUserToken;
    }

    /**
     * @return true when the sign-in gave no token
     */
    public boolean isError() {
        return musicUserToken == null;
    }

    /**
     * @return the music user token, null on error
     */
    public String getMusicUserToken() {
        return musicUserToken;
    }
}
