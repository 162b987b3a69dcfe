/*
 * Replacement of Spotify's Web API (see ReplacementServer), at api.spotify.com: the signed-in user,
 * the user's playlists and saved tracks ("Your Music") paged by limit/offset with their total, a
 * playlist's tracks paged by offset (100 a page by default), track search, playlist creation and
 * adding tracks (by URI) at a position. Every call needs the access token that Spotify's sign-in
 * page gives the user (spotify.json: "user": {"id", "token"}; "saved": the saved tracks' ids).
 */
package com.rensalio.stamp.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class SpotifyServer extends MusicService {

    private static final Pattern USER_PLAYLISTS = Pattern.compile("/v1/users/([^/]+)/playlists");
    private static final Pattern PLAYLIST_TRACKS = Pattern.compile("/v1/users/([^/]+)/playlists/([^/]+)/tracks");
    private static final String TRACK_URI = "spotify:track:";

    private final String token;
    private final List<Library.Track> saved = new ArrayList<>();
    private int snapshots;

    SpotifyServer(JsonObject data) {
        super(data);
        JsonObject user = data.has("user") ? data.getAsJsonObject("user") : new JsonObject();
        token = user.has("token") ? user.get("token").getAsString() : null;
        if (data.has("saved")) {
            for (JsonElement id : data.getAsJsonArray("saved")) saved.add(library.track(id.getAsString()));
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (token == null || !("Bearer " + token).equals(request.getHeader("Authorization"))) {
            return error(401, "Invalid access token");
        }
        String path = path(request);
        boolean get = request.getMethod().equals("GET");
        if (get && path.equals("/v1/me")) {
            JsonObject user = new JsonObject();
            user.addProperty("id", library.userId);
            user.addProperty("type", "user");
            return json(user);
        }
        if (get && path.equals("/v1/me/playlists")) {
            JsonArray items = new JsonArray();
            List<Library.Playlist> all = library.playlists();
            for (Library.Playlist playlist : page(all, request, 20, 50)) items.add(playlist(playlist));
            return paged(items, all.size(), request, 20);
        }
        if (get && path.equals("/v1/me/tracks")) {
            return tracks(saved, request, 20, 50);
        }
        if (get && path.equals("/v1/search")) {
            return search(request);
        }
        Matcher userPlaylists = USER_PLAYLISTS.matcher(path);
        Matcher playlistTracks = PLAYLIST_TRACKS.matcher(path);
        if (!get && userPlaylists.matches()) {
            if (!library.userId.equals(userPlaylists.group(1))) {
                return error(403, "You cannot create a playlist for another user");
            }
            JsonObject body = body(request);
            if (!body.has("name")) return error(400, "Missing required field: name");
            return json(201, playlist(library.createPlaylist(body.get("name").getAsString())));
        }
        if (playlistTracks.matches()) {
            Library.Playlist playlist = library.playlist(playlistTracks.group(2));
            // every playlist here is the user's own
            if (playlist == null || !library.userId.equals(playlistTracks.group(1))) return error(404, "Not found.");
            return get ? tracks(new ArrayList<>(playlist.tracks), request, 100, 100) : addTracks(request, playlist);
        }
        return error(404, "Service not found");
    }

    private MockResponse search(RecordedRequest request) {
        String q = query(request, "q");
        String type = query(request, "type");
        if (q == null || q.isEmpty()) return error(400, "No search query");
        if (type == null || !type.contains("track")) return error(400, "Bad search type field");
        List<Library.Track> found = library.search(q);
        JsonArray items = new JsonArray();
        for (Library.Track track : page(found, request, 20, 50)) items.add(track(track));
        JsonObject result = new JsonObject();
        result.add("tracks", pagingObject(items, found.size(), request, 20));
        return json(result);
    }

    /** Inserts the tracks of the uris parameter at position (at the end without one). */
    private MockResponse addTracks(RecordedRequest request, Library.Playlist playlist) {
        String uris = query(request, "uris");
        if (uris == null || uris.isEmpty()) return error(400, "No uris provided");
        String[] parts = uris.split(",");
        if (parts.length > 100) return error(400, "Too many ids requested");
        List<String> ids = new ArrayList<>();
        for (String uri : parts) {
            String id = uri.startsWith(TRACK_URI) ? uri.substring(TRACK_URI.length()) : null;
            try {
                library.track(id);
            } catch (IllegalArgumentException e) {
                return error(400, "Invalid track uri: " + uri);
            }
            ids.add(id);
        }
        int position = query(request, "position", playlist.tracks.size());
        if (position < 0 || position > playlist.tracks.size()) return error(400, "Index out of bounds");
        List<Library.Track> added = new ArrayList<>();
        for (String id : ids) added.add(library.track(id));
        synchronized (library) {
            playlist.tracks.addAll(position, added);
        }
        JsonObject snapshot = new JsonObject();
        snapshot.addProperty("snapshot_id", playlist.id + "-" + (++snapshots));
        return json(201, snapshot);
    }

    private MockResponse tracks(List<Library.Track> all, RecordedRequest request, int defaultLimit, int maxLimit) {
        JsonArray items = new JsonArray();
        for (Library.Track track : page(all, request, defaultLimit, maxLimit)) {
            JsonObject item = new JsonObject();
            item.add("track", track(track));
            items.add(item);
        }
        return paged(items, all.size(), request, defaultLimit);
    }

    private JsonObject playlist(Library.Playlist playlist) {
        JsonObject json = new JsonObject();
        json.addProperty("id", playlist.id);
        json.addProperty("name", playlist.name);
        JsonObject owner = new JsonObject();
        owner.addProperty("id", library.userId);
        json.add("owner", owner);
        JsonObject tracks = new JsonObject();
        tracks.addProperty("total", playlist.tracks.size());
        json.add("tracks", tracks);
        return json;
    }

    private static JsonObject track(Library.Track track) {
        JsonObject json = new JsonObject();
        json.addProperty("id", track.id);
        json.addProperty("name", track.title);
        json.addProperty("uri", TRACK_URI + track.id);
        JsonObject artist = new JsonObject();
        artist.addProperty("name", track.artist);
        JsonArray artists = new JsonArray();
        artists.add(artist);
        json.add("artists", artists);
        JsonObject album = new JsonObject();
        album.addProperty("name", track.album);
        json.add("album", album);
        return json;
    }

    /** The page that limit (at most maxLimit) and offset ask for. */
    private static <T> List<T> page(List<T> all, RecordedRequest request, int defaultLimit, int maxLimit) {
        return slice(all, query(request, "offset", 0), Math.min(query(request, "limit", defaultLimit), maxLimit));
    }

    private static MockResponse paged(JsonArray items, int total, RecordedRequest request, int defaultLimit) {
        return json(pagingObject(items, total, request, defaultLimit));
    }

    private static JsonObject pagingObject(JsonArray items, int total, RecordedRequest request, int defaultLimit) {
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("limit", query(request, "limit", defaultLimit));
        page.addProperty("offset", query(request, "offset", 0));
        page.addProperty("total", total);
        return page;
    }

    private static MockResponse error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return json(status, body);
    }
}
