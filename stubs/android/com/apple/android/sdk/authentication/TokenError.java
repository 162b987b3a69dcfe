/*
 * Stand-in for TokenError of Apple's MusicKit for Android auth SDK (not served). Here it names why
 * AuthenticationManager.handleTokenResult found no token.
 */
package com.apple.android.sdk.authentication;

/**
 * Why a sign-in gave no music user token.
 */
public enum TokenError {
    /** The sign-in returned no result intent (left or cancelled). */
    USER_CANCELLED,
    /** The result intent held no music user token. */
    TOKEN_FETCH_ERROR
}
