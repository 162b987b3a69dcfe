/*
 * Stand-in for AuthenticationFactory of Apple's MusicKit for Android auth SDK (not served; its
 * sign-in runs in the Apple Music app). Here it makes the stand-in AuthenticationManager, a plain
 * sign-in service: see that class for the intent it builds and the result it reads.
 */
package com.apple.android.sdk.authentication;

import android.content.Context;

/**
 * Makes the object that starts Apple's sign-in and reads its result.
 */
public final class AuthenticationFactory {

    private AuthenticationFactory() {
    }

    /**
     * @param context the activity that will start the sign-in (not kept)
     */
    public static AuthenticationManager createAuthenticationManager(Context context) {
        return new AuthenticationManager();
    }
}
