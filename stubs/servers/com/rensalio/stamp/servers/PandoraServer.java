/*
 * Replacement of Pandora (see ReplacementServer), answering for its three hosts:
 * - the tuner API at tuner.pandora.com, POST /services/json/?method=...: licensing check, partner
 *   login, user login (with the station list), the user's playlists, their annotations and
 *   tracks, track annotations, search and playlist creation. Answers are {"stat":"ok","result"}
 *   or, as Pandora's, {"stat":"fail","message","code"} with HTTP 200.
 * - the sign-in helper at tuner-helper.example: decrypt_sync_time and encrypt, the two steps of
 *   the partner cipher whose output the tuner accepts. Pandora's cipher is Blowfish with the
 *   partner's keys; this replacement's is hex of the text.
 * - the web site at www.pandora.com: GET stations/ sets the csrftoken cookie, and
 *   api/v1/station/getStationFeedback gives a station's thumbed-up tracks, guarded by that cookie
 *   (also sent as X-CsrfToken) and the user's auth token (X-AuthToken).
 * Stations come from the data file's "stations": [{"id", "name", "thumbsUp": [<catalogue ids>]}].
 */
package com.rensalio.stamp.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class PandoraServer extends MusicService {

    private static final String PARTNER_ID = "42";
    private static final long SYNC_TIME_TOLERANCE_SECONDS = 60;

    private static class Station {
        final String id, name;
        final List<Library.Track> thumbsUp = new ArrayList<>();

        Station(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final List<Station> stations = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private String partnerAuthToken, userAuthToken, csrfToken;

    PandoraServer(JsonObject data) {
        super(data);
        if (data.has("stations")) {
            for (JsonElement element : data.getAsJsonArray("stations")) {
                JsonObject json = element.getAsJsonObject();
                Station station = new Station(json.get("id").getAsString(), json.get("name").getAsString());
                for (JsonElement id : json.getAsJsonArray("thumbsUp")) station.thumbsUp.add(library.track(id.getAsString()));
                stations.add(station);
            }
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String host = request.getHeader("Host").replaceFirst(":.*", "");
        if (host.equals("tuner.pandora.com")) return tuner(request);
        if (host.equals("tuner-helper.example")) return helper(request);
        return web(request);
    }

    private MockResponse tuner(RecordedRequest request) {
        if (!request.getMethod().equals("POST") || !path(request).equals("/services/json/")) return status(404);
        String method = String.valueOf(query(request, "method"));
        if (method.equals("test.checkLicensing")) {
            JsonObject result = new JsonObject();
            result.addProperty("isAllowed", true);
            return ok(result);
        }
        if (method.equals("auth.partnerLogin")) return partnerLogin(body(request));
        if (method.equals("auth.userLogin")) return userLogin(request);
        JsonObject body = body(request);
        if (userAuthToken == null || !userAuthToken.equals(query(request, "auth_token"))
                || !userAuthToken.equals(string(body, "userAuthToken"))
                || !PARTNER_ID.equals(query(request, "partner_id")) || !library.userId.equals(query(request, "user_id"))) {
            return fail(1001, "INVALID_AUTH_TOKEN");
        }
        switch (method) {
            case "collections.v3.getSortedItems": return sortedItems(body);
            case "playlists.v3.annotatePlaylists": return annotatePlaylists(body);
            case "playlists.v3.getTracks": return playlistTracks(body);
            case "catalog.v3.annotateObjects": return annotateObjects(body);
            case "sod.v3.search": return search(body);
            case "playlists.v3.create": return create(body);
            default: return fail(0, "INVALID_METHOD");
        }
    }

    private MockResponse partnerLogin(JsonObject body) {
        if (!"android".equals(string(body, "username")) || !"PARTNER_PASSWORD".equals(string(body, "password"))
                || !"android-generic".equals(string(body, "deviceModel")) || !"5".equals(string(body, "version"))) {
            return fail(1002, "INVALID_PARTNER_LOGIN");
        }
        partnerAuthToken = token();
        JsonObject result = new JsonObject();
        result.addProperty("partnerAuthToken", partnerAuthToken);
        result.addProperty("partnerId", PARTNER_ID);
        // as Pandora's: four bytes of noise, then the server's time in seconds, enciphered
        result.addProperty("syncTime", encipher(token().substring(0, 4) + now()));
        return ok(result);
    }

    /** The body is the helper-enciphered login request, sent with the partner's token. */
    private MockResponse userLogin(RecordedRequest request) {
        if (partnerAuthToken == null || !partnerAuthToken.equals(query(request, "auth_token"))
                || !PARTNER_ID.equals(query(request, "partner_id"))) {
            return fail(1001, "INVALID_AUTH_TOKEN");
        }
        JsonObject login = new JsonParser().parse(decipher(request.getBody().readUtf8())).getAsJsonObject();
        if (!"user".equals(string(login, "loginType")) || !partnerAuthToken.equals(string(login, "partnerAuthToken"))) {
            return fail(1001, "INVALID_AUTH_TOKEN");
        }
        if (Math.abs(login.get("syncTime").getAsLong() - now()) > SYNC_TIME_TOLERANCE_SECONDS) {
            return fail(13, "INVALID_SYNC_TIME");
        }
        if (!library.username.equals(string(login, "username")) || !library.password.equals(string(login, "password"))) {
            return fail(1002, "INVALID_LOGIN");
        }
        userAuthToken = token();
        JsonObject result = new JsonObject();
        result.addProperty("userId", library.userId);
        result.addProperty("username", library.username);
        result.addProperty("userAuthToken", userAuthToken);
        if (login.has("returnStationList") && login.get("returnStationList").getAsBoolean()) {
            JsonArray list = new JsonArray();
            for (Station station : stations) {
                JsonObject json = new JsonObject();
                json.addProperty("stationToken", station.id);
                json.addProperty("stationName", station.name);
                list.add(json);
            }
            JsonObject stationList = new JsonObject();
            stationList.add("stations", list);
            result.add("stationListResult", stationList);
        }
        return ok(result);
    }

    private MockResponse sortedItems(JsonObject body) {
        if (!"PL".equals(string(body, "view"))) return fail(0, "INVALID_VIEW");
        List<Library.Playlist> all = library.playlists();
        JsonArray items = new JsonArray();
        for (Library.Playlist playlist : all.subList(0, Math.min(body.get("limit").getAsInt(), all.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("pandoraId", playlist.id);
            item.addProperty("pandoraType", "PL");
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("view", "PL");
        result.add("items", items);
        return ok(result);
    }

    private MockResponse annotatePlaylists(JsonObject body) {
        JsonObject result = new JsonObject();
        for (JsonElement id : body.getAsJsonArray("pandoraIds")) {
            Library.Playlist playlist = library.playlist(id.getAsString());
            if (playlist == null) continue;
            JsonObject json = new JsonObject();
            json.addProperty("pandoraId", playlist.id);
            json.addProperty("name", playlist.name);
            json.addProperty("version", version(playlist));
            json.addProperty("totalTracks", playlist.tracks.size());
            result.add(playlist.id, json);
        }
        return ok(result);
    }

    /** A page of the playlist's tracks; later pages name the version of the first. */
    private MockResponse playlistTracks(JsonObject body) {
        Library.Playlist playlist = library.playlist(string(body, "pandoraId"));
        if (playlist == null) return fail(1006, "PLAYLIST_NOT_FOUND");
        if (body.has("playlistVersion") && body.get("playlistVersion").getAsInt() != version(playlist)) {
            return fail(1007, "PLAYLIST_VERSION_MISMATCH");
        }
        List<Library.Track> all = new ArrayList<>(playlist.tracks);
        int offset = Math.min(body.get("offset").getAsInt(), all.size());
        int end = Math.min(offset + body.get("limit").getAsInt(), all.size());
        JsonArray tracks = new JsonArray();
        for (int i = offset; i < end; i++) {
            JsonObject track = new JsonObject();
            track.addProperty("itemId", i + 1);
            track.addProperty("trackPandoraId", all.get(i).id);
            tracks.add(track);
        }
        JsonObject result = new JsonObject();
        result.addProperty("pandoraId", playlist.id);
        result.addProperty("version", version(playlist));
        result.addProperty("offset", offset);
        result.addProperty("totalTracks", all.size());
        result.add("tracks", tracks);
        return ok(result);
    }

    private MockResponse annotateObjects(JsonObject body) {
        JsonObject result = new JsonObject();
        for (JsonElement id : body.getAsJsonArray("pandoraIds")) {
            Library.Track track = catalogued(id.getAsString());
            if (track != null) result.add(track.id, annotation(track));
        }
        return ok(result);
    }

    private MockResponse search(JsonObject body) {
        JsonArray results = new JsonArray();
        if (body.getAsJsonArray("types").contains(new JsonPrimitive("TR"))) {
            List<Library.Track> found = library.search(string(body, "query"));
            int start = Math.min(body.get("start").getAsInt(), found.size());
            for (Library.Track track : found.subList(start, Math.min(start + body.get("count").getAsInt(), found.size()))) {
                results.add(track.id);
            }
        }
        JsonObject result = new JsonObject();
        result.add("results", results);
        return ok(result);
    }

    /** Creates a playlist holding the given catalogue tracks. */
    private MockResponse create(JsonObject body) {
        JsonObject details = body.getAsJsonObject("details");
        List<String> ids = new ArrayList<>();
        for (JsonElement id : details.getAsJsonArray("itemPandoraIds")) {
            if (id.isJsonNull() || catalogued(id.getAsString()) == null) return fail(1000, "INVALID_PANDORA_ID");
            ids.add(id.getAsString());
        }
        Library.Playlist playlist = library.createPlaylist(string(details, "name"));
        library.addTracks(playlist, ids);
        JsonObject result = new JsonObject();
        result.addProperty("pandoraId", playlist.id);
        result.addProperty("name", playlist.name);
        result.addProperty("description", string(details, "description"));
        result.addProperty("version", version(playlist));
        result.addProperty("totalTracks", playlist.tracks.size());
        return ok(result);
    }

    private MockResponse helper(RecordedRequest request) {
        JsonObject body = body(request);
        if (!request.getMethod().equals("POST") || !"android".equals(string(body, "type"))) return status(400);
        JsonObject answer = new JsonObject();
        if (path(request).equals("/decrypt_sync_time/")) {
            answer.addProperty("data", Long.parseLong(decipher(string(body, "data")).substring(4)));
        } else if (path(request).equals("/encrypt/")) {
            answer.addProperty("data", encipher(string(body, "data")));
        } else {
            return status(404);
        }
        return json(answer);
    }

    private MockResponse web(RecordedRequest request) {
        String path = path(request);
        if (request.getMethod().equals("GET") && path.equals("/stations/")) {
            csrfToken = token();
            StringBuilder page = new StringBuilder("<html><body><ul>");
            for (Station station : stations) page.append("<li>").append(station.name).append("</li>");
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .addHeader("Set-Cookie", "csrftoken=" + csrfToken + "; Path=/; Secure")
                    .setBody(page.append("</ul></body></html>").toString());
        }
        if (request.getMethod().equals("POST") && path.equals("/api/v1/station/getStationFeedback")) {
            String cookie = request.getHeader("Cookie");
            if (csrfToken == null || !csrfToken.equals(request.getHeader("X-CsrfToken"))
                    || cookie == null || !cookie.contains("csrftoken=" + csrfToken)) {
                return json(403, "{\"errorCode\":0,\"message\":\"CSRF token missing or incorrect\"}");
            }
            if (userAuthToken == null || !userAuthToken.equals(request.getHeader("X-AuthToken"))) {
                return json(401, "{\"errorCode\":1001,\"message\":\"Auth Invalid\"}");
            }
            return stationFeedback(body(request));
        }
        return status(404);
    }

    /** A page of the station's thumbed-up tracks (positive feedback; the thumbed-down are not kept). */
    private MockResponse stationFeedback(JsonObject body) {
        Station station = null;
        for (Station candidate : stations) {
            if (candidate.id.equals(string(body, "stationId"))) station = candidate;
        }
        if (station == null) return json(404, "{\"errorCode\":1006,\"message\":\"Station not found\"}");
        List<Library.Track> all = body.get("positive").getAsBoolean() ? station.thumbsUp : new ArrayList<Library.Track>();
        int start = Math.min(body.get("startIndex").getAsInt(), all.size());
        JsonArray feedback = new JsonArray();
        for (Library.Track track : all.subList(start, Math.min(start + body.get("pageSize").getAsInt(), all.size()))) {
            JsonObject json = new JsonObject();
            json.addProperty("pandoraId", track.id);
            json.addProperty("songTitle", track.title);
            json.addProperty("artistName", track.artist);
            json.addProperty("albumTitle", track.album);
            json.addProperty("stationId", station.id);
            json.addProperty("isPositive", true);
            feedback.add(json);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.add("feedback", feedback);
        return json(result);
    }

    /** A playlist's version counts its changes; here playlists change only when created. */
    private static int version(Library.Playlist playlist) {
        return 1;
    }

    private Library.Track catalogued(String id) {
        try {
            return library.track(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static JsonObject annotation(Library.Track track) {
        JsonObject json = new JsonObject();
        json.addProperty("pandoraId", track.id);
        json.addProperty("type", "TR");
        json.addProperty("name", track.title);
        json.addProperty("artistName", track.artist);
        json.addProperty("albumName", track.album);
        return json;
    }

    private static MockResponse ok(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", "ok");
        answer.add("result", result);
        return json(answer);
    }

    private static MockResponse fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", "fail");
        answer.addProperty("message", message);
        answer.addProperty("code", code);
        return json(answer);
    }

    private String token() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String encipher(String text) {
        return hex(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decipher(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
