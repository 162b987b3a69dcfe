/*
 * Replacement of Apple Music's web API (see ReplacementServer), at api.music.apple.com: the user's
 * storefront, library playlists (with meta.total, as Apple gives it), library songs and a
 * playlist's tracks paged by limit/offset, catalogue search (in any storefront), playlist
 * creation and adding catalogue songs to a library playlist. Every call needs the developer token
 * as Bearer (the one the premium server hands out) and the library calls the user's music user
 * token in Music-User-Token (the one the MusicKit sign-in gives). Its data file (applemusic.json)
 * adds to Library's: "developerToken", user "musicUserToken" and "storefront", and "songs" (the
 * catalogue ids in the user's library).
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

public class AppleMusicServer extends MusicService {

    private static final Pattern PLAYLIST_TRACKS = Pattern.compile("/v1/me/library/playlists/([^/]+)/tracks");
    private static final Pattern CATALOGUE_SEARCH = Pattern.compile("/v1/catalog/[^/]+/search");

    private final String developerToken, musicUserToken, storefront;
    /** The user's library songs. */
    private final List<Library.Track> songs = new ArrayList<>();

    AppleMusicServer(JsonObject data) {
        super(data);
        developerToken = string(data, "developerToken");
        JsonObject user = data.has("user") ? data.getAsJsonObject("user") : new JsonObject();
        musicUserToken = string(user, "musicUserToken");
        storefront = string(user, "storefront");
        if (data.has("songs")) {
            for (JsonElement id : data.getAsJsonArray("songs")) songs.add(library.track(id.getAsString()));
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (developerToken == null || !("Bearer " + developerToken).equals(request.getHeader("Authorization"))) {
            return status(401);
        }
        String path = path(request);
        if (CATALOGUE_SEARCH.matcher(path).matches()) {
            return search(request);
        }
        if (musicUserToken == null || !musicUserToken.equals(request.getHeader("Music-User-Token"))) {
            return status(403);
        }
        Matcher playlistTracks = PLAYLIST_TRACKS.matcher(path);
        boolean get = request.getMethod().equals("GET");
        if (path.equals("/v1/me/storefront")) {
            JsonArray data = new JsonArray();
            data.add(resource(storefront));
            JsonObject body = new JsonObject();
            body.add("data", data);
            return json(body);
        }
        if (path.equals("/v1/me/library/playlists")) {
            return get ? playlists(request) : createPlaylist(request);
        }
        if (path.equals("/v1/me/library/songs")) {
            return tracks(request, songs);
        }
        if (playlistTracks.matches()) {
            Library.Playlist playlist = library.playlist(playlistTracks.group(1));
            // like Apple, a playlist without tracks has none to page: 404
            if (playlist == null || (get && playlist.tracks.isEmpty())) return status(404);
            return get ? tracks(request, playlist.tracks) : addTracks(request, playlist);
        }
        return status(404);
    }

    private MockResponse playlists(RecordedRequest request) {
        List<Library.Playlist> all = library.playlists();
        JsonArray data = new JsonArray();
        for (Library.Playlist playlist : page(all, request)) data.add(playlist(playlist));
        JsonObject body = new JsonObject();
        body.add("data", data);
        JsonObject meta = new JsonObject();
        meta.addProperty("total", all.size());
        body.add("meta", meta);
        return json(body);
    }

    private MockResponse tracks(RecordedRequest request, List<Library.Track> all) {
        JsonArray data = new JsonArray();
        synchronized (library) {
            for (Library.Track track : page(all, request)) {
                JsonObject song = resource("i." + track.id);
                JsonObject attributes = new JsonObject();
                attributes.addProperty("name", track.title);
                attributes.addProperty("artistName", track.artist);
                song.add("attributes", attributes);
                data.add(song);
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return json(body);
    }

    /** The catalogue's songs, at most limit; like Apple, no "songs" when none is found. */
    private MockResponse search(RecordedRequest request) {
        JsonObject results = new JsonObject();
        List<Library.Track> found = library.search(query(request, "term"));
        if (!found.isEmpty()) {
            JsonArray data = new JsonArray();
            for (Library.Track track : slice(found, 0, query(request, "limit", 5))) {
                data.add(resource(track.id));
            }
            JsonObject songs = new JsonObject();
            songs.add("data", data);
            results.add("songs", songs);
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        return json(body);
    }

    private MockResponse createPlaylist(RecordedRequest request) {
        String name = body(request).getAsJsonObject("attributes").get("name").getAsString();
        JsonArray data = new JsonArray();
        data.add(resource(library.createPlaylist(name).id));
        JsonObject body = new JsonObject();
        body.add("data", data);
        return json(201, body);
    }

    /** Adds catalogue songs ({"data":[{"id","type":"songs"}]}); 204 as Apple answers. */
    private MockResponse addTracks(RecordedRequest request, Library.Playlist playlist) {
        List<String> ids = new ArrayList<>();
        for (JsonElement element : body(request).getAsJsonArray("data")) {
            ids.add(element.getAsJsonObject().get("id").getAsString());
        }
        library.addTracks(playlist, ids);
        return status(204);
    }

    private static JsonObject playlist(Library.Playlist playlist) {
        JsonObject item = resource(playlist.id);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", playlist.name);
        item.add("attributes", attributes);
        return item;
    }

    private static JsonObject resource(String id) {
        JsonObject resource = new JsonObject();
        resource.addProperty("id", id);
        return resource;
    }

    private static <T> List<T> page(List<T> all, RecordedRequest request) {
        return slice(all, query(request, "offset", 0), query(request, "limit", 25));
    }
}
