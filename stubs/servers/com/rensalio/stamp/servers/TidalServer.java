/*
 * Replacement of Tidal's web API (see ReplacementServer), at api.tidal.com: sign-in with username
 * and password, the user's playlists and their items paged by limit/offset, track search, playlist
 * creation, and adding tracks at an index, guarded by the playlist's ETag. Track ids are numbers,
 * as Tidal's are.
 */
package com.rensalio.stamp.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves sign-in, playlist, item and search requests from the shared library, checking the token
 * header and then the session id of the latest login before routing by path and method.
 */
public class TidalServer extends MusicService {

    private static final Pattern USER_PLAYLISTS = Pattern.compile("/v1/users/[^/]+/playlists");
    private static final Pattern PLAYLIST_ITEMS = Pattern.compile("/v1/playlists/([^/]+)/items");

    /**
     * The country code is fixed to US in this stub, whereas Tidal's sign-in reports the account's
     * own country.
     */
    private final String countryCode = "US";
    private String sessionId;
    private final Map<String, Integer> etags = new HashMap<>();

    TidalServer(JsonObject data) {
        super(data);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (request.getHeader("X-Tidal-Token") == null) return status(401);
        String path = path(request);
        if (request.getMethod().equals("POST") && path.equals("/v1/login/username")) {
            return login(form(request));
        }
        if (sessionId == null || !sessionId.equals(request.getHeader("X-Tidal-SessionId"))) {
            return status(401);
        }
        Matcher userPlaylists = USER_PLAYLISTS.matcher(path);
        Matcher playlistItems = PLAYLIST_ITEMS.matcher(path);
        if (userPlaylists.matches()) {
            return request.getMethod().equals("GET") ? playlists(request) : createPlaylist(form(request));
        }
        if (playlistItems.matches()) {
            Library.Playlist playlist = library.playlist(playlistItems.group(1));
            if (playlist == null) return status(404);
            return request.getMethod().equals("GET") ? items(request, playlist) : addItems(request, playlist);
        }
        if (path.equals("/v1/search")) {
            return search(request);
        }
        return status(404);
    }

    private MockResponse login(Map<String, String> form) {
        if (!form.get("username").equals(library.username) || !form.get("password").equals(library.password)) {
            return status(401);
        }
        sessionId = UUID.randomUUID().toString();
        JsonObject result = new JsonObject();
        result.addProperty("sessionId", sessionId);
        result.addProperty("userId", Long.parseLong(library.userId));
        result.addProperty("countryCode", countryCode);
        return json(result);
    }

    private MockResponse playlists(RecordedRequest request) {
        List<Library.Playlist> all = library.playlists();
        JsonArray items = new JsonArray();
        for (Library.Playlist playlist : page(all, request)) {
            JsonObject item = new JsonObject();
            item.addProperty("uuid", playlist.id);
            item.addProperty("title", playlist.name);
            items.add(item);
        }
        return json(paged(items));
    }

    private MockResponse items(RecordedRequest request, Library.Playlist playlist) {
        List<Library.Track> all = new ArrayList<>(playlist.tracks);
        JsonArray items = new JsonArray();
        for (Library.Track track : page(all, request)) {
            JsonObject item = new JsonObject();
            item.add("item", details(track));
            items.add(item);
        }
        return json(paged(items));
    }

    private MockResponse search(RecordedRequest request) {
        List<Library.Track> found = library.search(query(request, "query"));
        JsonArray items = new JsonArray();
        for (Library.Track track : page(found, request)) items.add(details(track));
        JsonObject result = new JsonObject();
        result.add("tracks", paged(items));
        return json(result);
    }

    private MockResponse createPlaylist(Map<String, String> form) {
        Library.Playlist playlist = library.createPlaylist(form.get("title"));
        etags.put(playlist.id, 1);
        JsonObject body = new JsonObject();
        body.addProperty("uuid", playlist.id);
        body.addProperty("title", playlist.name);
        return json(201, body).setHeader("ETag", etag(playlist));
    }

    /** Adds the tracks at toIndex, only if If-None-Match holds the playlist's current ETag. */
    private MockResponse addItems(RecordedRequest request, Library.Playlist playlist) {
        if (!etag(playlist).equals(request.getHeader("If-None-Match"))) {
            return status(412);
        }
        Map<String, String> form = form(request);
        List<Library.Track> added = new ArrayList<>();
        for (String id : form.get("trackIds").split(",")) added.add(library.track(id));
        int index = Math.min(Integer.parseInt(form.get("toIndex")), playlist.tracks.size());
        synchronized (library) {
            playlist.tracks.addAll(index, added);
        }
        etags.put(playlist.id, etags.get(playlist.id) + 1);
        return status(200).setHeader("ETag", etag(playlist));
    }

    private String etag(Library.Playlist playlist) {
        Integer version = etags.get(playlist.id);
        return "\"" + (version == null ? 0 : version) + "\"";
    }

    private static JsonObject details(Library.Track track) {
        JsonObject details = new JsonObject();
        details.addProperty("id", Long.parseLong(track.id));
        details.addProperty("title", track.title);
        JsonObject artist = new JsonObject();
        artist.addProperty("name", track.artist);
        details.add("artist", artist);
        JsonObject album = new JsonObject();
        album.addProperty("title", track.album);
        details.add("album", album);
        return details;
    }

    private static <T> List<T> page(List<T> all, RecordedRequest request) {
        return slice(all, query(request, "offset", 0), query(request, "limit", 10));
    }

    /**
     * Pages carry only items in this stub, whereas Tidal's paged replies also give limit, offset
     * and totalNumberOfItems, so a caller here cannot read the full count from a page.
     */
    private static JsonObject paged(JsonArray items) {
        JsonObject page = new JsonObject();
        page.add("items", items);
        return page;
    }
}
