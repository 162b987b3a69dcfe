/*
 * Replacement of Pandora (see ReplacementServer), answering for its three hosts:
 * - the tuner API at tuner.pandora.com, POST /services/json/?method=...: licensing check, partner
 *   login, user login (with the station list), the user's playlists, their annotations and
 *   tracks, track annotations, search and playlist creation. Answers are {"stat":"ok","result"}
 *   or, as Pandora's, {"stat":"fail"} with HTTP 200.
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

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Plays Pandora's tuner, the cipher helper and the web site on one synchronized dispatch, chosen
 * by the Host header without its port. Sign-in needs this order: partnerLogin with the fixed
 * partner credentials mints partnerAuthToken and an enciphered syncTime; the helper turns that
 * into seconds and enciphers the login JSON; userLogin checks that JSON's partner token, a
 * syncTime within 60 seconds of now, and the library's username and password, then mints
 * userAuthToken. Later tuner methods need that token in both query and body, partner_id 42 and the
 * user id; web feedback also needs the csrftoken from GET /stations/. Each login replaces the
 * earlier token.
 */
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
        if (method.equals("test.checkLicensing")) return ok(new JsonObject());
        if (method.equals("auth.partnerLogin")) return partnerLogin(body(request));
        if (method.equals("auth.userLogin")) return userLogin(request);
        JsonObject body = body(request);
        if (userAuthToken == null || !userAuthToken.equals(query(request, "auth_token"))
                || !userAuthToken.equals(string(body, "userAuthToken"))
                || !PARTNER_ID.equals(query(request, "partner_id")) || !library.userId.equals(query(request, "user_id"))) {
            return fail();
        }
        switch (method) {
            case "collections.v3.getSortedItems": return sortedItems(body);
            case "playlists.v3.annotatePlaylists": return annotatePlaylists(body);
            case "playlists.v3.getTracks": return playlistTracks(body);
            case "catalog.v3.annotateObjects": return annotateObjects(body);
            case "sod.v3.search": return search(body);
            case "playlists.v3.create": return create(body);
            default: return fail();
        }
    }

    private MockResponse partnerLogin(JsonObject body) {
        if (!"android".equals(string(body, "username")) || !"PARTNER_PASSWORD".equals(string(body, "password"))) {
            return fail();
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
            return fail();
        }
        JsonObject login = new JsonParser().parse(decipher(request.getBody().readUtf8())).getAsJsonObject();
        if (!partnerAuthToken.equals(string(login, "partnerAuthToken"))) {
            return fail();
        }
        if (Math.abs(login.get("syncTime").getAsLong() - now()) > SYNC_TIME_TOLERANCE_SECONDS) {
            return fail();
        }
        if (!library.username.equals(string(login, "username")) || !library.password.equals(string(login, "password"))) {
            return fail();
        }
        userAuthToken = token();
        JsonObject result = new JsonObject();
        result.addProperty("userId", library.userId);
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
        JsonArray items = new JsonArray();
        for (Library.Playlist playlist : slice(library.playlists(), 0, body.get("limit").getAsInt())) {
            JsonObject item = new JsonObject();
            item.addProperty("pandoraId", playlist.id);
            items.add(item);
        }
        JsonObject result = new JsonObject();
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
            // a playlist's version counts its changes; here playlists change only when created
            json.addProperty("version", 1);
            result.add(playlist.id, json);
        }
        return ok(result);
    }

    /** A page of the playlist's tracks with the playlist's track count. */
    private MockResponse playlistTracks(JsonObject body) {
        Library.Playlist playlist = library.playlist(string(body, "pandoraId"));
        if (playlist == null) return fail();
        List<Library.Track> all = new ArrayList<>(playlist.tracks);
        JsonArray tracks = new JsonArray();
        for (Library.Track track : slice(all, body.get("offset").getAsInt(), body.get("limit").getAsInt())) {
            JsonObject json = new JsonObject();
            json.addProperty("trackPandoraId", track.id);
            tracks.add(json);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalTracks", all.size());
        result.add("tracks", tracks);
        return ok(result);
    }

    /** The tracks' names and artists, by id. */
    private MockResponse annotateObjects(JsonObject body) {
        JsonObject result = new JsonObject();
        for (JsonElement id : body.getAsJsonArray("pandoraIds")) {
            Library.Track track = library.track(id.getAsString());
            JsonObject json = new JsonObject();
            json.addProperty("name", track.title);
            json.addProperty("artistName", track.artist);
            result.add(track.id, json);
        }
        return ok(result);
    }

    private MockResponse search(JsonObject body) {
        JsonArray results = new JsonArray();
        for (Library.Track track : slice(library.search(string(body, "query")), body.get("start").getAsInt(),
                body.get("count").getAsInt())) {
            results.add(track.id);
        }
        JsonObject result = new JsonObject();
        result.add("results", results);
        return ok(result);
    }

    /** Creates a playlist holding the given catalogue tracks. */
    private MockResponse create(JsonObject body) {
        JsonObject details = body.getAsJsonObject("details");
        List<String> ids = new ArrayList<>();
        for (JsonElement id : details.getAsJsonArray("itemPandoraIds")) ids.add(id.getAsString());
        library.addTracks(library.createPlaylist(string(details, "name")), ids);
        return ok(new JsonObject());
    }

    private MockResponse helper(RecordedRequest request) {
        JsonObject body = body(request);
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
            return status(200).addHeader("Set-Cookie", "csrftoken=" + csrfToken + "; Path=/; Secure");
        }
        if (request.getMethod().equals("POST") && path.equals("/api/v1/station/getStationFeedback")) {
            String cookie = request.getHeader("Cookie");
            if (csrfToken == null || !csrfToken.equals(request.getHeader("X-CsrfToken"))
                    || cookie == null || !cookie.contains("csrftoken=" + csrfToken)) {
                return status(403);
            }
            if (userAuthToken == null || !userAuthToken.equals(request.getHeader("X-AuthToken"))) {
                return status(401);
            }
            return stationFeedback(body(request));
        }
        return status(404);
    }

    /** A page of the station's thumbed-up tracks (the positive feedback the app asks for). */
    private MockResponse stationFeedback(JsonObject body) {
        Station station = null;
        for (Station candidate : stations) {
            if (candidate.id.equals(string(body, "stationId"))) station = candidate;
        }
        if (station == null) return status(404);
        JsonArray feedback = new JsonArray();
        for (Library.Track track : slice(station.thumbsUp, body.get("startIndex").getAsInt(), body.get("pageSize").getAsInt())) {
            JsonObject json = new JsonObject();
            json.addProperty("pandoraId", track.id);
            json.addProperty("songTitle", track.title);
            json.addProperty("artistName", track.artist);
            feedback.add(json);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", station.thumbsUp.size());
        result.add("feedback", feedback);
        return json(result);
    }

    private static MockResponse ok(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", "ok");
        answer.add("result", result);
        return json(answer);
    }

    /**
     * Pandora's failure answers also carry a message and a numeric code; this stub sends stat
     * alone, so a caller that reads the error code finds none.
     */
    private static MockResponse fail() {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", "fail");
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
