/*
 * Replacement of Stamp's own premium server (see ReplacementServer; the app reaches it at its
 * setting stamp_premium_api_url). It hands out the Apple Music developer token from its data
 * file (premium.json), records reported purchases, and, like a licence server, refuses every
 * promo code.
 */
package com.rensalio.stamp.servers;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class PremiumServer implements ReplacementServer.Replacement {

    private final String appleMusicDeveloperToken;
    public final List<JsonObject> purchases = Collections.synchronizedList(new ArrayList<JsonObject>());

    PremiumServer(JsonObject data) {
        appleMusicDeveloperToken = MusicService.string(data, "appleMusicDeveloperToken");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = MusicService.path(request);
        if (request.getMethod().equals("GET") && path.equals("/v1/applemusic/token")) {
            JsonObject token = new JsonObject();
            token.addProperty("developerToken", appleMusicDeveloperToken);
            return appleMusicDeveloperToken == null ? MusicService.status(503) : MusicService.json(token);
        }
        if (request.getMethod().equals("POST") && path.equals("/v1/purchases")) {
            purchases.add(MusicService.body(request));
            return MusicService.status(204);
        }
        if (request.getMethod().equals("POST") && path.equals("/v1/codes/verify")) {
            return MusicService.status(403);
        }
        return MusicService.status(404);
    }
}
