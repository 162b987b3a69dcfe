/*
 * Replacement of Apple Music's web API (see ReplacementServer), at api.music.apple.com: the user's
 * storefront, library playlists, library songs and a playlist's tracks paged by limit/offset (with
 * meta.total, as Apple gives it), catalogue search in the user's storefront, playlist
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
    private static final Pattern CATALOGUE_SEARCH = Pattern.compile("/v1/catalog/([^/]+)/search");

    private final String developerToken, musicUserToken, storefront;
    /** The user's library songs. */
    private final List<Library.Track> songs = new ArrayList<>();

    AppleMusicServer(JsonObject data) {
        super(data);
        developerToken = data.has("developerToken") ? data.get("developerToken").getAsString() : null;
        JsonObject user = data.has("user") ? data.getAsJsonObject("user") : new JsonObject();
        musicUserToken = user.has("musicUserToken") ? user.get("musicUserToken").getAsString() : null;
        storefront = user.has("storefront") ? user.get("storefront").getAsString() : null;
        if (data.has("songs")) {
            for (JsonElement id : data.getAsJsonArray("songs")) songs.add(library.track(id.getAsString()));
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (developerToken == null || !("Bearer " + developerToken).equals(request.getHeader("Authorization"))) {
            return error(401, "Unauthenticated", "The developer token is missing or invalid");
        }
        String path = path(request);
        Matcher search = CATALOGUE_SEARCH.matcher(path);
        if (request.getMethod().equals("GET") && search.matches()) {
            return search(request, search.group(1));
        }
        if (!path.startsWith("/v1/me/")) return error(404, "Not Found", "No such resource");
        if (musicUserToken == null || !musicUserToken.equals(request.getHeader("Music-User-Token"))) {
            return error(403, "Forbidden", "The music user token is missing or invalid");
        }
        Matcher playlistTracks = PLAYLIST_TRACKS.matcher(path);
        if (request.getMethod().equals("GET") && path.equals("/v1/me/storefront")) {
            JsonArray data = new JsonArray();
            data.add(resource(storefront, "storefronts"));
            JsonObject body = new JsonObject();
            body.add("data", data);
            return json(body);
        }
        if (path.equals("/v1/me/library/playlists")) {
            return request.getMethod().equals("GET") ? playlists(request) : createPlaylist(request);
        }
        if (request.getMethod().equals("GET") && path.equals("/v1/me/library/songs")) {
            return tracks(request, songs);
        }
        if (playlistTracks.matches()) {
            Library.Playlist playlist = library.playlist(playlistTracks.group(1));
            if (playlist == null) return error(404, "Not Found", "No such playlist");
            return request.getMethod().equals("GET") ? tracks(request, playlist.tracks) : addTracks(request, playlist);
        }
        return error(404, "Not Found", "No such resource");
    }

    private MockResponse playlists(RecordedRequest request) {
        Integer offset = offset(request);
        if (offset == null) return error(400, "Invalid Parameter Value", "limit must be 1 to 100");
        List<Library.Playlist> all = library.playlists();
        JsonArray data = new JsonArray();
        for (Library.Playlist playlist : all.subList(Math.min(offset, all.size()), Math.min(offset + limit(request), all.size()))) {
            data.add(playlist(playlist));
        }
        return json(page(data, all.size()));
    }

    private MockResponse tracks(RecordedRequest request, List<Library.Track> all) {
        Integer offset = offset(request);
        if (offset == null) return error(400, "Invalid Parameter Value", "limit must be 1 to 100");
        JsonArray data = new JsonArray();
        synchronized (library) {
            for (Library.Track track : all.subList(Math.min(offset, all.size()), Math.min(offset + limit(request), all.size()))) {
                data.add(song("i." + track.id, "library-songs", track));
            }
            return json(page(data, all.size()));
        }
    }

    private MockResponse search(RecordedRequest request, String front) {
        if (!front.equals(storefront)) return error(404, "Not Found", "No storefront " + front);
        int limit = query(request, "limit", 5);
        if (limit < 1 || limit > 25) return error(400, "Invalid Parameter Value", "limit must be 1 to 25");
        JsonObject results = new JsonObject();
        List<Library.Track> found = library.search(query(request, "term"));
        String types = query(request, "types");
        if (types != null && types.contains("songs") && !found.isEmpty()) {
            JsonArray data = new JsonArray();
            for (Library.Track track : found.subList(0, Math.min(limit, found.size()))) {
                data.add(resource(track.id, "songs"));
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
        JsonObject attributes = body(request).getAsJsonObject("attributes");
        if (attributes == null || !attributes.has("name")) return error(400, "Invalid Request Body", "No name");
        Library.Playlist playlist = library.createPlaylist(attributes.get("name").getAsString());
        JsonArray data = new JsonArray();
        data.add(playlist(playlist));
        JsonObject body = new JsonObject();
        body.add("data", data);
        return json(201, body);
    }

    /** Adds catalogue songs ({"data":[{"id","type":"songs"}]}); 204 as Apple answers. */
    private MockResponse addTracks(RecordedRequest request, Library.Playlist playlist) {
        List<String> ids = new ArrayList<>();
        for (JsonElement element : body(request).getAsJsonArray("data")) {
            JsonObject item = element.getAsJsonObject();
            String id = item.get("id").getAsString();
            if (!"songs".equals(item.get("type").getAsString()) || !inCatalogue(id)) {
                return error(400, "Invalid Request Body", "No song " + id);
            }
            ids.add(id);
        }
        library.addTracks(playlist, ids);
        return status(204);
    }

    private boolean inCatalogue(String id) {
        try {
            library.track(id);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static JsonObject playlist(Library.Playlist playlist) {
        JsonObject item = resource(playlist.id, "library-playlists");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", playlist.name);
        item.add("attributes", attributes);
        return item;
    }

    private static JsonObject song(String id, String type, Library.Track track) {
        JsonObject song = resource(id, type);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", track.title);
        attributes.addProperty("artistName", track.artist);
        song.add("attributes", attributes);
        return song;
    }

    private static JsonObject resource(String id, String type) {
        JsonObject resource = new JsonObject();
        resource.addProperty("id", id);
        resource.addProperty("type", type);
        return resource;
    }

    /** The page with meta.total. */
    private static JsonObject page(JsonArray data, int total) {
        JsonObject page = new JsonObject();
        page.add("data", data);
        JsonObject meta = new JsonObject();
        meta.addProperty("total", total);
        page.add("meta", meta);
        return page;
    }

    private static int limit(RecordedRequest request) {
        return query(request, "limit", 25);
    }

    /** The offset, or null when the limit is out of Apple's range. */
    private static Integer offset(RecordedRequest request) {
        int limit = limit(request);
        return limit < 1 || limit > 100 ? null : query(request, "offset", 0);
    }

    private static MockResponse error(int status, String title, String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("status", String.valueOf(status));
        error.addProperty("title", title);
        error.addProperty("detail", detail);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return json(status, body);
    }
}
