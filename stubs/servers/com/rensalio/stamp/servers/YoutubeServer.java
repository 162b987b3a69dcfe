/*
 * Replacement of the YouTube Data API v3 (see ReplacementServer), at www.googleapis.com under
 * /youtube/v3/ (the host's other paths are other services'): the signed-in user's playlists and a
 * playlist's items paged by pageToken, video search, playlist creation and adding a video to a
 * playlist. Calls need the OAuth token that Google's sign-in (the GoogleAuthUtil stand-in) gives
 * the account youtube.json names (user.username) for the YouTube scope. Catalogue entries are
 * videos: title is the video's title, artist its channel.
 */
package com.rensalio.stamp.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class YoutubeServer extends MusicService {

    private static final String TOKEN_PREFIX = "ya29.stand-in.";
    private static final String SCOPE = "https://www.googleapis.com/auth/youtube";
    private static final String VIDEO = "youtube#video";

    YoutubeServer(JsonObject data) {
        super(data);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = path(request);
        if (!path.startsWith("/youtube/")) return status(404);
        String account = account(request.getHeader("Authorization"));
        if (account == null || !account.equals(library.username)) {
            return error(401, "authError", "Request had invalid authentication credentials.");
        }
        if (query(request, "part") == null) return error(400, "required", "Required parameter: part");
        boolean get = request.getMethod().equals("GET");
        switch (path) {
            case "/youtube/v3/playlists":
                return get ? playlists(request) : createPlaylist(request);
            case "/youtube/v3/playlistItems":
                return get ? playlistItems(request) : addPlaylistItem(request);
            case "/youtube/v3/search":
                return get ? search(request) : status(405);
            default:
                return error(404, "notFound", "Not Found");
        }
    }

    /** The account the token was given to, or null when it is no YouTube token. */
    private static String account(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer " + TOKEN_PREFIX)) return null;
        String[] parts = authorization.substring(("Bearer " + TOKEN_PREFIX).length()).split("\\.");
        if (parts.length != 2) return null;
        try {
            String scope = decode(parts[1]);
            return scope.contains(SCOPE) ? decode(parts[0]) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String decode(String part) {
        return new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8);
    }

    private MockResponse playlists(RecordedRequest request) {
        if (!"true".equals(query(request, "mine"))) return error(400, "missingRequiredParameter", "No filter selected.");
        List<Library.Playlist> all = library.playlists();
        JsonArray items = new JsonArray();
        int offset = offset(request);
        if (offset < 0) return error(400, "invalidPageToken", "The request specifies an invalid page token.");
        for (Library.Playlist playlist : page(all, offset, request)) items.add(playlist(playlist, request));
        return json(list("youtube#playlistListResponse", items, all.size(), offset, request));
    }

    private MockResponse playlistItems(RecordedRequest request) {
        Library.Playlist playlist = library.playlist(query(request, "playlistId"));
        if (playlist == null) return error(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
        int offset = offset(request);
        if (offset < 0) return error(400, "invalidPageToken", "The request specifies an invalid page token.");
        List<Library.Track> all = new ArrayList<>(playlist.tracks);
        JsonArray items = new JsonArray();
        for (Library.Track video : page(all, offset, request)) {
            items.add(playlistItem(playlist, video, offset + items.size()));
        }
        return json(list("youtube#playlistItemListResponse", items, all.size(), offset, request));
    }

    private MockResponse search(RecordedRequest request) {
        String type = query(request, "type");
        if (type != null && !type.contains("video")) return json(list("youtube#searchListResponse", new JsonArray(), 0, 0, request));
        List<Library.Track> found = library.search(query(request, "q"));
        JsonArray items = new JsonArray();
        for (Library.Track video : page(found, 0, request)) {
            JsonObject id = new JsonObject();
            id.addProperty("kind", VIDEO);
            id.addProperty("videoId", video.id);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", id);
            item.add("snippet", snippet(video.title, video));
            items.add(item);
        }
        return json(list("youtube#searchListResponse", items, found.size(), 0, request));
    }

    private MockResponse createPlaylist(RecordedRequest request) {
        JsonObject snippet = body(request).getAsJsonObject("snippet");
        if (snippet == null || !snippet.has("title") || snippet.get("title").getAsString().isEmpty()) {
            return error(400, "playlistTitleRequired", "The request must specify a playlist title.");
        }
        return json(playlist(library.createPlaylist(snippet.get("title").getAsString()), request));
    }

    /** Adds the video of snippet.resourceId to the end of the playlist of snippet.playlistId. */
    private MockResponse addPlaylistItem(RecordedRequest request) {
        JsonObject snippet = body(request).getAsJsonObject("snippet");
        JsonObject resource = snippet == null ? null : snippet.getAsJsonObject("resourceId");
        Library.Playlist playlist = snippet == null || !snippet.has("playlistId") ? null
                : library.playlist(snippet.get("playlistId").getAsString());
        if (playlist == null) return error(404, "playlistNotFound", "Playlist not found.");
        if (resource == null || !resource.has("kind") || !VIDEO.equals(resource.get("kind").getAsString())
                || !resource.has("videoId")) {
            return error(400, "invalidResourceId", "The resource ID specified in the request is not valid.");
        }
        Library.Track video;
        try {
            video = library.track(resource.get("videoId").getAsString());
        } catch (IllegalArgumentException e) {
            return error(404, "videoNotFound", "Video not found.");
        }
        synchronized (library) {
            playlist.tracks.add(video);
        }
        return json(playlistItem(playlist, video, playlist.tracks.size() - 1));
    }

    private static JsonObject playlist(Library.Playlist playlist, RecordedRequest request) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "youtube#playlist");
        json.addProperty("id", playlist.id);
        json.add("snippet", snippet(playlist.name, null));
        if (query(request, "part").contains("contentDetails")) {
            JsonObject details = new JsonObject();
            details.addProperty("itemCount", playlist.tracks.size());
            json.add("contentDetails", details);
        }
        return json;
    }

    private static JsonObject playlistItem(Library.Playlist playlist, Library.Track video, int position) {
        JsonObject snippet = snippet(video.title, video);
        snippet.addProperty("playlistId", playlist.id);
        snippet.addProperty("position", position);
        JsonObject resource = new JsonObject();
        resource.addProperty("kind", VIDEO);
        resource.addProperty("videoId", video.id);
        snippet.add("resourceId", resource);
        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#playlistItem");
        item.addProperty("id", encode(playlist.id + "." + video.id + "." + position));
        item.add("snippet", snippet);
        return item;
    }

    private static JsonObject snippet(String title, Library.Track video) {
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", title);
        if (video != null) snippet.addProperty("channelTitle", video.artist);
        return snippet;
    }

    /** The list's offset from pageToken (0 without one), -1 for a token this server did not give. */
    private static int offset(RecordedRequest request) {
        String token = query(request, "pageToken");
        if (token == null) return 0;
        try {
            return Integer.parseInt(decode(token));
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    private static <T> List<T> page(List<T> all, int offset, RecordedRequest request) {
        return slice(all, offset, Math.min(query(request, "maxResults", 5), 50));
    }

    private static JsonObject list(String kind, JsonArray items, int total, int offset, RecordedRequest request) {
        JsonObject list = new JsonObject();
        list.addProperty("kind", kind);
        int next = offset + items.size();
        if (next < total) list.addProperty("nextPageToken", encode("" + next));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", total);
        pageInfo.addProperty("resultsPerPage", Math.min(query(request, "maxResults", 5), 50));
        list.add("pageInfo", pageInfo);
        list.add("items", items);
        return list;
    }

    private static String encode(String value) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    private static MockResponse error(int code, String reason, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return json(code, body);
    }
}
