/*
 * Stand-in for TokenResult of Apple's MusicKit for Android auth SDK (not served). Here it holds
 * what AuthenticationManager.handleTokenResult read from the sign-in's result: either the music
 * user token or a TokenError.
 */
package com.apple.android.sdk.authentication;

/**
 * The outcome of Apple's sign-in.
 */
public class TokenResult {

    private final String musicUserToken;
    private final TokenError error;

    TokenResult(String musicUserToken, TokenError error) {
        this.musicUserToken = musicUserToken;
        this.error = error;
    }

    /**
     * @return true when the sign-in gave no token
     */
    public boolean isError() {
        return error != null;
    }

    /**
     * @return the music user token, null on error
     */
    public String getMusicUserToken() {
        return musicUserToken;
    }

    /**
     * @return why the sign-in gave no token, null on success
     */
    public TokenError getError() {
        return error;
    }
}
