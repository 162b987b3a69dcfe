package com.rensalio.stamp.providers.googleplaymusic.api.exceptions;

/**
 * Google refused the sign-in until the user confirms it in a browser, at the given URL.
 */
public class BrowserLoginException extends Exception {

    private final String url;

    public BrowserLoginException(String message, String url) {
        super(message);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
