/*
 * Stand-in for the Deezer Android SDK's error type (the SDK is not served). Here it is what
 * DeezerConnect.requestSync throws on HTTP and network errors and what JsonUtils.deserializeJson
 * throws on Deezer's error answers.
 */
package com.deezer.sdk.network.request.event;

/**
 * A failed Deezer request.
 */
public class DeezerError extends Exception {

    public DeezerError(String message) {
        super(message);
    }

    public DeezerError(String message, Throwable cause) {
        super(message, cause);
    }
}
