/*
 * Stand-in for DialogListener of the Deezer Android SDK (the SDK is not served). Here it receives
 * the outcome of the stand-in DeezerConnect.authorize.
 */
package com.deezer.sdk.network.connect.event;

import android.os.Bundle;

/**
 * Receives the outcome of a Deezer sign-in.
 */
public interface DialogListener {

    /**
     * The sign-in succeeded.
     *
     * @param values the session's values (none from the stand-in)
     */
    void onComplete(Bundle values);

    /**
     * The user left the sign-in.
     */
    void onCancel();

    /**
     * The sign-in failed.
     */
    void onException(Exception e);
}
