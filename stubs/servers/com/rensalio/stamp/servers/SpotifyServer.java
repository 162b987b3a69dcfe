/*
 * Replacement of Spotify's Web API (see ReplacementServer), at api.spotify.com: the signed-in user,
 * the user's playlists (with their total) and saved tracks ("Your Music") paged by limit/offset, a
 * playlist's tracks paged by offset (100 a page), track search, playlist creation and adding tracks
 * (by URI) at a position. Every call needs the access token that Spotify's sign-in page gives the
 * user (spotify.json: "user": {"id", "token"}; "saved": the saved tracks' ids).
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

/**
 * Checks the bearer token and then serves each call from the library that MusicService loads.
 * Paging goes by offset and limit alone, with no cap on limit, and the track pages carry only
 * items, with no next, limit, offset or total fields, unlike Spotify's Web API.
 */
public class SpotifyServer extends MusicService {

    private static final Pattern USER_PLAYLISTS = Pattern.compile("/v1/users/[^/]+/playlists");
    private static final Pattern PLAYLIST_TRACKS = Pattern.compile("/v1/users/[^/]+/playlists/([^/]+)/tracks");
    private static final String TRACK_URI = "spotify:track:";

    private final String token;
    private final List<Library.Track> saved = new ArrayList<>();
    private int snapshots;

    SpotifyServer(JsonObject data) {
        super(data);
        JsonObject user = data.has("user") ? data.getAsJsonObject("user") : new JsonObject();
        token = string(user, "token");
        if (data.has("saved")) {
            for (JsonElement id : data.getAsJsonArray("saved")) saved.add(library.track(id.getAsString()));
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (token == null || !("Bearer " + token).equals(request.getHeader("Authorization"))) {
            return status(401);
        }
        String path = path(request);
        boolean get = request.getMethod().equals("GET");
        if (get && path.equals("/v1/me")) {
            JsonObject user = new JsonObject();
            user.addProperty("id", library.userId);
            return json(user);
        }
        if (get && path.equals("/v1/me/playlists")) {
            JsonArray items = new JsonArray();
            List<Library.Playlist> all = library.playlists();
            for (Library.Playlist playlist : page(all, request, 20)) items.add(playlist(playlist));
            JsonObject page = new JsonObject();
            page.add("items", items);
            page.addProperty("total", all.size());
            return json(page);
        }
        if (get && path.equals("/v1/me/tracks")) {
            return tracks(saved, request, 20);
        }
        // The type parameter is ignored and only tracks are searched, where Spotify requires type.
        if (get && path.equals("/v1/search")) {
            return search(request);
        }
        Matcher userPlaylists = USER_PLAYLISTS.matcher(path);
        Matcher playlistTracks = PLAYLIST_TRACKS.matcher(path);
        if (!get && userPlaylists.matches()) {
            return json(201, playlist(library.createPlaylist(body(request).get("name").getAsString())));
        }
        if (playlistTracks.matches()) {
            Library.Playlist playlist = library.playlist(playlistTracks.group(1));
            if (playlist == null) return status(404);
            return get ? tracks(new ArrayList<>(playlist.tracks), request, 100) : addTracks(request, playlist);
        }
        return status(404);
    }

    private MockResponse search(RecordedRequest request) {
        List<Library.Track> found = library.search(query(request, "q"));
        JsonArray items = new JsonArray();
        for (Library.Track track : page(found, request, 20)) items.add(track(track));
        JsonObject tracks = new JsonObject();
        tracks.add("items", items);
        JsonObject result = new JsonObject();
        result.add("tracks", tracks);
        return json(result);
    }

    /** Inserts the tracks of the uris parameter ("spotify:track:{id}", ...) at position. */
    private MockResponse addTracks(RecordedRequest request, Library.Playlist playlist) {
        List<Library.Track> added = new ArrayList<>();
        // Only the uris query parameter is read, where Spotify also takes the URIs in a JSON body.
        for (String uri : query(request, "uris").split(",")) {
            added.add(library.track(uri.substring(TRACK_URI.length())));
        }
        synchronized (library) {
            playlist.tracks.addAll(query(request, "position", 0), added);
        }
        JsonObject snapshot = new JsonObject();
        snapshot.addProperty("snapshot_id", playlist.id + "-" + (++snapshots));
        return json(201, snapshot);
    }

    private MockResponse tracks(List<Library.Track> all, RecordedRequest request, int defaultLimit) {
        JsonArray items = new JsonArray();
        for (Library.Track track : page(all, request, defaultLimit)) {
            JsonObject item = new JsonObject();
            item.add("track", track(track));
            items.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        return json(page);
    }

    private JsonObject playlist(Library.Playlist playlist) {
        JsonObject json = new JsonObject();
        json.addProperty("id", playlist.id);
        json.addProperty("name", playlist.name);
        JsonObject owner = new JsonObject();
        owner.addProperty("id", library.userId);
        json.add("owner", owner);
        return json;
    }

    private static JsonObject track(Library.Track track) {
        JsonObject json = new JsonObject();
        json.addProperty("id", track.id);
        json.addProperty("name", track.title);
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

    /** The page that limit and offset ask for. */
    private static <T> List<T> page(List<T> all, RecordedRequest request, int defaultLimit) {
        return slice(all, query(request, "offset", 0), query(request, "limit", defaultLimit));
    }
}
