/*
 * Stand-in for JsonUtils of the Deezer Android SDK (the SDK is not served). Here it really parses
 * Deezer's JSON answers (with Gson) into the stand-in models: a paged answer
 * {"data":[...],"total":N,"next":"https://..."} becomes a PaginatedList whose items are a Playlist
 * or a Track according to each item's "type" ("playlist"/"track"; other items are skipped), a
 * single object becomes the model of its "type", and an error answer {"error":{...}} throws
 * DeezerError.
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
     * @param json an answer of Deezer's API
     * @return a PaginatedList for a paged answer, else a Playlist or a Track
     * @throws DeezerError for an error answer, unreadable JSON or an object of unknown type
     */
    public static Object deserializeJson(String json) throws DeezerError {
        try {
            return parse(json);
        } catch (RuntimeException e) {
            // Gson's parse errors and values of an unexpected JSON kind (e.g. a text id)
            throw new DeezerError("Unreadable answer: " + e.getMessage(), e);
        }
    }

    private static Object parse(String json) throws DeezerError {
        JsonElement element = new JsonParser().parse(json);
        if (!element.isJsonObject()) {
            throw new DeezerError("Not a JSON object: " + json);
        }
        JsonObject root = element.getAsJsonObject();

        if (root.has("error")) {
            throw toError(root.get("error"));
        }
        if (root.has("data") && root.get("data").isJsonArray()) {
            List<Object> items = new ArrayList<>();
            for (JsonElement item : root.getAsJsonArray("data")) {
                Object model = item.isJsonObject() ? toModel(item.getAsJsonObject()) : null;
                if (model != null) {
                    items.add(model);
                }
            }
            return new PaginatedList<>(items, string(root, "next"));
        }
        Object model = toModel(root);
        if (model == null) {
            throw new DeezerError("Unknown answer type: " + string(root, "type"));
        }
        return model;
    }

    private static Object toModel(JsonObject object) {
        String type = string(object, "type");
        if ("playlist".equals(type)) {
            return new Playlist(id(object), string(object, "title"));
        }
        if ("track".equals(type)) {
            JsonObject artist = object(object, "artist");
            JsonObject album = object(object, "album");
            return new Track(id(object), string(object, "title"),
                    artist == null ? null : new Artist(string(artist, "name")),
                    album == null ? null : new Album(string(album, "title")));
        }
        return null;
    }

    private static DeezerError toError(JsonElement error) {
        if (!error.isJsonObject()) {
            return new DeezerError(error.toString());
        }
        JsonObject object = error.getAsJsonObject();
        return new DeezerError(string(object, "type") + ": " + string(object, "message")
                + " (code " + string(object, "code") + ")");
    }

    private static long id(JsonObject object) {
        JsonElement id = object.get("id");
        return id == null || id.isJsonNull() ? 0L : id.getAsLong();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject object(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }
}
