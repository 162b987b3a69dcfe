/*
 * Part of the replacement servers (see ReplacementServer): the base of one music service's
 * replacement, holding that service's Library and the JSON plumbing of its answers.
 */
package com.rensalio.stamp.servers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public abstract class MusicService implements ReplacementServer.Replacement {

    protected static final Gson GSON = new Gson();

    protected final Library library;

    /**
     * @param data this service's data file
     */
    protected MusicService(JsonObject data) {
        library = new Library(data);
    }

    public Library library() {
        return library;
    }

    protected static MockResponse json(Object body) {
        return json(200, body);
    }

    protected static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    protected static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }

    protected static String query(RecordedRequest request, String name) {
        return request.getRequestUrl().queryParameter(name);
    }

    protected static int query(RecordedRequest request, String name, int fallback) {
        String value = query(request, name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    protected static JsonObject body(RecordedRequest request) {
        return new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
    }

    /** The form fields of a form-encoded request body. */
    protected static Map<String, String> form(RecordedRequest request) {
        HttpUrl parsed = HttpUrl.parse("http://form/?" + request.getBody().readUtf8());
        Map<String, String> form = new HashMap<>();
        for (String name : parsed.queryParameterNames()) form.put(name, parsed.queryParameter(name));
        return form;
    }

    /** The part of the list from offset on, at most limit long. */
    protected static <T> List<T> slice(List<T> all, int offset, int limit) {
        return all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
    }

    protected static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    /** The path without the query, e.g. "/v1/me/playlists". */
    protected static String path(RecordedRequest request) {
        return request.getRequestUrl().encodedPath();
    }
}
