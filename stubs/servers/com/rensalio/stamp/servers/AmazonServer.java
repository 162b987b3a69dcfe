/*
 * Replacement of Amazon Music's web API (see ReplacementServer), at music.amazon.com, the host the
 * sign-in page's configuration names (serverInfo.requestInitiationServer). Every call is a POST
 * under the realm's path (/NA/api/...) that names its operation in X-Amz-Target and carries the
 * session-token cookie and the CSRF token the sign-in page handed out (the data file's
 * "session": {"token", "csrfToken"}).
 * Operations: the owned playlists, a playlist's tracks paged by page tokens, catalogue search,
 * playlist creation, inserting catalogue tracks (by ASIN, the catalogue ids) into the user's
 * library, the library track ids of ASINs, and appending library tracks to a playlist.
 */
package com.rensalio.stamp.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class AmazonServer extends MusicService {

    private static final String PLAYLIST_SERVICE = "com.amazon.musicplaylist.model.MusicPlaylistService.";
    private static final String LIBRARY_SERVICE = "com.amazon.cirrus.libraryservice.v3.CirrusLibraryServiceExternalV3.";
    private static final String SEARCH_SERVICE = "com.amazon.tenzing.v1_1.TenzingServiceExternalV1_1.";
    /** Tracks in one page of a playlist: small, so that the tests' playlists span pages. */
    private static final int TRACKS_PAGE = 2;

    private final String sessionToken, csrfToken;
    /** The user's library: ASIN -> library track id. */
    private final Map<String, String> libraryTracks = new LinkedHashMap<>();

    AmazonServer(JsonObject data) {
        super(data);
        JsonObject session = data.has("session") ? data.getAsJsonObject("session") : new JsonObject();
        sessionToken = string(session, "token");
        csrfToken = string(session, "csrfToken");
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (!signedIn(request)) return status(401);
        String target = request.getHeader("X-Amz-Target");
        String path = path(request);
        JsonObject body = body(request);
        if (path.equals("/NA/api/playlists/") && target != null && target.startsWith(PLAYLIST_SERVICE)) {
            switch (target.substring(PLAYLIST_SERVICE.length())) {
                case "getOwnedPlaylistsInLibrary": return ownedPlaylists(body);
                case "getPlaylistsByIdV2": return playlistsById(body);
                case "createPlaylist": return createPlaylist(body);
                case "appendTracksToPlaylist": return appendTracks(body);
            }
        } else if (path.equals("/NA/api/cirrus/v3/") && target != null && target.startsWith(LIBRARY_SERVICE)) {
            switch (target.substring(LIBRARY_SERVICE.length())) {
                case "insertTracksByAsin": return insertTracks(body);
                case "getTrackIdsByAsin": return trackIds(body);
            }
        } else if (path.equals("/NA/api/search/v1_1/") && (SEARCH_SERVICE + "search").equals(target)) {
            return search(body);
        }
        return status(400);
    }

    /** The session cookie and the CSRF headers of the signed-in page. */
    private boolean signedIn(RecordedRequest request) {
        String cookie = request.getHeader("Cookie");
        return sessionToken != null && cookie != null
                && Arrays.asList(cookie.split(";\\s*")).contains("session-token=" + sessionToken)
                && csrfToken.equals(request.getHeader("csrf-token"))
                && request.getHeader("csrf-rnd") != null && request.getHeader("csrf-ts") != null;
    }

    private MockResponse ownedPlaylists(JsonObject body) {
        List<Library.Playlist> all = library.playlists();
        int offset = Math.min(body.get("entryOffset").getAsInt(), all.size());
        int end = Math.min(offset + body.get("pageSize").getAsInt(), all.size());
        JsonArray playlists = new JsonArray();
        for (Library.Playlist playlist : all.subList(offset, end)) {
            JsonObject json = new JsonObject();
            json.addProperty("playlistId", playlist.id);
            json.addProperty("title", playlist.name);
            playlists.add(json);
        }
        JsonObject result = new JsonObject();
        result.addProperty("numberOfOwnedPlaylists", all.size());
        result.add("playlists", playlists);
        return json(result);
    }

    /** The playlist's tracks, TRACKS_PAGE at a time; the page token is the offset of the next page. */
    private MockResponse playlistsById(JsonObject body) {
        Library.Playlist playlist = library.playlist(body.getAsJsonArray("playlistIds").get(0).getAsString());
        if (playlist == null) return status(404);
        String token = string(body, "pageToken");
        int offset = token == null ? 0 : Integer.parseInt(token);
        List<Library.Track> tracks = new ArrayList<>(playlist.tracks);
        int end = Math.min(offset + TRACKS_PAGE, tracks.size());
        JsonArray page = new JsonArray();
        for (Library.Track track : tracks.subList(Math.min(offset, end), end)) {
            JsonObject requested = new JsonObject();
            for (JsonElement field : body.getAsJsonArray("requestedMetadata")) {
                String name = field.getAsString();
                requested.addProperty(name, name.equals("title") ? track.title : name.equals("albumName") ? track.album
                        : name.equals("artistName") ? track.artist : name.equals("asin") ? track.id : null);
            }
            JsonObject metadata = new JsonObject();
            metadata.add("requestedMetadata", requested);
            JsonObject json = new JsonObject();
            json.add("metadata", metadata);
            page.add(json);
        }
        JsonObject json = new JsonObject();
        json.add("tracks", page);
        JsonArray playlists = new JsonArray();
        playlists.add(json);
        JsonObject result = new JsonObject();
        result.add("playlists", playlists);
        if (end < tracks.size()) result.addProperty("nextPageToken", String.valueOf(end));
        return json(result);
    }

    private MockResponse search(JsonObject body) {
        String query = null;
        for (JsonElement clause : body.getAsJsonObject("query").getAsJsonArray("must")) {
            if ("com.amazon.music.search.model#MatchQuery".equals(string(clause.getAsJsonObject(), "__type"))) {
                query = string(clause.getAsJsonObject(), "query");
            }
        }
        JsonArray results = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("resultSpecs")) {
            JsonObject spec = element.getAsJsonObject();
            List<Library.Track> found = library.search(query);
            JsonArray hits = new JsonArray();
            for (Library.Track track : slice(found, 0, spec.get("maxResults").getAsInt())) {
                JsonObject document = new JsonObject();
                document.addProperty("asin", track.id);
                JsonObject hit = new JsonObject();
                hit.add("document", document);
                hits.add(hit);
            }
            JsonObject result = new JsonObject();
            result.add("hits", hits);
            results.add(result);
        }
        JsonObject result = new JsonObject();
        result.add("results", results);
        return json(result);
    }

    private MockResponse createPlaylist(JsonObject body) {
        Library.Playlist playlist = library.createPlaylist(string(body, "title"));
        JsonObject result = new JsonObject();
        result.addProperty("playlistId", playlist.id);
        return json(result);
    }

    /** Adds catalogue tracks to the user's library. */
    private MockResponse insertTracks(JsonObject body) {
        for (String asin : strings(body.getAsJsonArray("asinList"))) {
            if (!libraryTracks.containsKey(asin)) libraryTracks.put(asin, "lib-track-" + (libraryTracks.size() + 1));
        }
        return json(new JsonObject());
    }

    private MockResponse trackIds(JsonObject body) {
        JsonObject map = new JsonObject();
        for (String asin : strings(body.getAsJsonArray("asinList"))) {
            JsonArray ids = new JsonArray();
            if (libraryTracks.containsKey(asin)) ids.add(libraryTracks.get(asin));
            map.add(asin, ids);
        }
        JsonObject result = new JsonObject();
        result.add("asinTrackIdsMap", map);
        return json(result);
    }

    /** Appends library tracks (by their library track ids) to one of the user's playlists. */
    private MockResponse appendTracks(JsonObject body) {
        Library.Playlist playlist = library.playlist(string(body, "playlistId"));
        if (playlist == null) return status(404);
        List<String> asins = new ArrayList<>();
        for (JsonElement element : body.getAsJsonArray("tracks")) {
            String objectId = string(element.getAsJsonObject(), "objectId");
            for (Map.Entry<String, String> entry : libraryTracks.entrySet()) {
                if (entry.getValue().equals(objectId)) asins.add(entry.getKey());
            }
        }
        library.addTracks(playlist, asins);
        return status(200);
    }

    private static List<String> strings(JsonArray array) {
        List<String> strings = new ArrayList<>();
        for (JsonElement element : array) strings.add(element.isJsonNull() ? null : element.getAsString());
        return strings;
    }
}
