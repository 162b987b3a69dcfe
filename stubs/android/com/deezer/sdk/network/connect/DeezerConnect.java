/*
 * Stand-in for DeezerConnect of the Deezer Android SDK (the SDK is not served; its sign-in is a
 * Deezer web page). The sign-in part is plain: authorize() completes at once with an access token
 * made from the app id ("deezer-stand-in." + appId) and keeps it as the session; logout() drops
 * it. Requests are real: requestSync() sends an HTTPS GET to Deezer's public API
 * (https://api.deezer.com/) with okhttp, adding the session's token as the query parameter
 * "access_token", and returns the response body.
 */
package com.deezer.sdk.network.connect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.deezer.sdk.network.connect.event.DialogListener;
import com.deezer.sdk.network.request.DeezerRequest;
import com.deezer.sdk.network.request.event.DeezerError;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A Deezer session for one app: signs in and runs requests with the session's token.
 */
public class DeezerConnect {

    /** Base URL of Deezer's public API; request paths are relative to it. */
    private static final String API_URL = "https://api.deezer.com/";

    /** Query parameter that carries the access token. */
    private static final String PARAM_ACCESS_TOKEN = "access_token";

    /** Start of every access token this stand-in gives; the app id follows. */
    private static final String ACCESS_TOKEN_PREFIX = "deezer-stand-in.";

    private final String appId;

    private volatile String accessToken;

    /**
     * @param appId the app's id at Deezer
     */
    public DeezerConnect(String appId) {
        this.appId = appId;
    }

    /**
     * Signs in at once: keeps an access token for the app id as the session and tells the listener
     * before returning (with no values: the app reads none).
     *
     * @param activity    the activity asking (not kept)
     * @param permissions the scopes asked for (all granted)
     * @param listener    told the outcome
     */
    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        accessToken = ACCESS_TOKEN_PREFIX + appId;
        listener.onComplete(new Bundle());
    }

    /**
     * Drops the session.
     *
     * @param context any context (not kept)
     */
    public void logout(Context context) {
        accessToken = null;
    }

    /**
     * Runs the request on the calling thread (not the main thread).
     *
     * @return the response body: Deezer's JSON answer
     * @throws DeezerError when the request fails or the answer's HTTP status is not 2xx
     */
    public String requestSync(DeezerRequest request) throws DeezerError {
        String pathOrUrl = request.getPathOrUrl();
        HttpUrl url = HttpUrl.parse(pathOrUrl.startsWith("https://") ? pathOrUrl : API_URL + pathOrUrl);
        String token = accessToken;
        if (token != null) {
            url = url.newBuilder().setQueryParameter(PARAM_ACCESS_TOKEN, token).build();
        }

        OkHttpClient client = new OkHttpClient();
        Request httpRequest = new Request.Builder().url(url).get().build();
        Response response = null;
        try {
            response = client.newCall(httpRequest).execute();
            if (!response.isSuccessful()) {
                throw new DeezerError("HTTP " + response.code() + " from " + url.host()
                        + url.encodedPath());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new DeezerError("Request to " + url.host() + url.encodedPath() + " failed", e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
