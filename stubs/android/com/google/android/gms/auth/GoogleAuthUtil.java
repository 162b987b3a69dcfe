/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthUtil of Google Play services' auth library
 * (play-services-base/-auth is left out: a real token needs Google Play services and Google's
 * servers). Here it is a plain sign-in service: getToken never touches Google Play services and
 * returns a deterministic OAuth-like token built from the account name and the scope, so a
 * replacement server can tell which account signed in:
 *   "ya29.stand-in." + base64url(accountName) + "." + base64url(scope)
 * (UTF-8, URL-safe alphabet, no padding). UserRecoverableAuthException and GoogleAuthException are
 * the real ones from play-services-basement.
 */
package com.google.android.gms.auth;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Gives OAuth2 access tokens for a Google account.
 */
public final class GoogleAuthUtil {

    /** Start of every token this stand-in gives. */
    private static final String TOKEN_PREFIX = "ya29.stand-in.";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private GoogleAuthUtil() {
    }

    /**
     * Gives an access token for the account and scope. Blocks in the real library, so callers run
     * it off the main thread.
     *
     * @param context     any context (not used)
     * @param accountName the Google account's name, e.g. its e-mail address
     * @param scope       the OAuth2 scope, e.g. "oauth2:https://www.googleapis.com/auth/youtube"
     * @return the token
     * @throws GoogleAuthException never here (the real library throws it when the account cannot
     *                             sign in)
     * @throws IOException         never here (the real library throws it on network errors)
     */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        return TOKEN_PREFIX + encode(accountName) + "." + encode(scope);
    }

    private static String encode(String value) {
        return Base64.encodeToString(value.getBytes(UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
