/*
 * Stand-in for JsonUtils of the Deezer Android SDK (the SDK is not served). Here it really parses
 * Deezer's paged JSON answers (with Gson) into the stand-in models: {"data":[...],"next":"https://..."}
 * becomes a PaginatedList whose items are a Playlist or a Track according to each item's "type"
 * ("playlist" or "track"), and an error answer {"error":{...}} throws DeezerError.
 */
package com.deezer.sdk.network.request;

import com.deezer.sdk.model.Album;
import com.deezer.sdk.model.Artist;
import com.deezer.sdk.model.PaginatedList;
import com.deezer.sdk.model.Playlist;
import com.deezer.sdk.model.Track;
import com.deezer.sdk.network.request.event.DeezerError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Deezer's JSON answers into models.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * @param json a paged answer of Deezer's API
     * @return a PaginatedList of Playlists or Tracks
     * @throws DeezerError for an error answer
     */
    public static Object deserializeJson(String json) throws DeezerError {
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        if (root.has("error")) {
            JsonObject error = root.getAsJsonObject("error");
            throw new DeezerError(string(error, "type") + ": " + string(error, "message")
                    + " (code " + string(error, "code") + ")");
        }
        List<Object> items = new ArrayList<>();
        for (JsonElement item : root.getAsJsonArray("data")) {
            items.add(toModel(item.getAsJsonObject()));
        }
        return new PaginatedList<>(items, string(root, "next"));
    }

    private static Object toModel(JsonObject object) {
        long id = object.get("id").getAsLong();
        if ("playlist".equals(string(object, "type"))) {
            return new Playlist(id, string(object, "title"));
        }
        return new Track(id, string(object, "title"),
                new Artist(string(object.getAsJsonObject("artist"), "name")),
                new Album(string(object.getAsJsonObject("album"), "title")));
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
