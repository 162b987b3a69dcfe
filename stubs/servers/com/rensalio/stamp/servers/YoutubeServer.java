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
        String account = account(request.getHeader("Authorization"));
        if (account == null || !account.equals(library.username)) return status(401);
        boolean get = request.getMethod().equals("GET");
        switch (path(request)) {
            case "/youtube/v3/playlists":
                return get ? playlists(request) : createPlaylist(request);
            case "/youtube/v3/playlistItems":
                return get ? playlistItems(request) : addPlaylistItem(request);
            case "/youtube/v3/search":
                return search(request);
            default:
                return status(404);
        }
    }

    /** The account the token was given to, or null when it is no YouTube token. */
    private static String account(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer " + TOKEN_PREFIX)) return null;
        String[] parts = authorization.substring(("Bearer " + TOKEN_PREFIX).length()).split("\\.");
        return decode(parts[1]).contains(SCOPE) ? decode(parts[0]) : null;
    }

    private static String decode(String part) {
        return new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8);
    }

    private MockResponse playlists(RecordedRequest request) {
        List<Library.Playlist> all = library.playlists();
        JsonArray items = new JsonArray();
        int offset = offset(request);
        for (Library.Playlist playlist : page(all, offset, request)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", playlist.id);
            item.add("snippet", snippet(playlist.name));
            items.add(item);
        }
        return json(list(items, all.size(), offset));
    }

    private MockResponse playlistItems(RecordedRequest request) {
        Library.Playlist playlist = library.playlist(query(request, "playlistId"));
        if (playlist == null) return status(404);
        int offset = offset(request);
        List<Library.Track> all = new ArrayList<>(playlist.tracks);
        JsonArray items = new JsonArray();
        for (Library.Track video : page(all, offset, request)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", playlistItemId(playlist, video, offset + items.size()));
            item.add("snippet", snippet(video.title));
            items.add(item);
        }
        return json(list(items, all.size(), offset));
    }

    private MockResponse search(RecordedRequest request) {
        List<Library.Track> found = library.search(query(request, "q"));
        JsonArray items = new JsonArray();
        for (Library.Track video : page(found, 0, request)) {
            JsonObject id = new JsonObject();
            id.addProperty("kind", VIDEO);
            id.addProperty("videoId", video.id);
            JsonObject item = new JsonObject();
            item.add("id", id);
            items.add(item);
        }
        JsonObject list = new JsonObject();
        list.add("items", items);
        return json(list);
    }

    private MockResponse createPlaylist(RecordedRequest request) {
        String title = body(request).getAsJsonObject("snippet").get("title").getAsString();
        JsonObject created = new JsonObject();
        created.addProperty("id", library.createPlaylist(title).id);
        return json(created);
    }

    /** Adds the video of snippet.resourceId to the end of the playlist of snippet.playlistId. */
    private MockResponse addPlaylistItem(RecordedRequest request) {
        JsonObject snippet = body(request).getAsJsonObject("snippet");
        Library.Playlist playlist = library.playlist(snippet.get("playlistId").getAsString());
        if (playlist == null) return status(404);
        Library.Track video = library.track(snippet.getAsJsonObject("resourceId").get("videoId").getAsString());
        synchronized (library) {
            playlist.tracks.add(video);
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", playlistItemId(playlist, video, playlist.tracks.size() - 1));
        return json(item);
    }

    private static String playlistItemId(Library.Playlist playlist, Library.Track video, int position) {
        return encode(playlist.id + "." + video.id + "." + position);
    }

    private static JsonObject snippet(String title) {
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", title);
        return snippet;
    }

    /** The list's offset from pageToken (0 without one). */
    private static int offset(RecordedRequest request) {
        String token = query(request, "pageToken");
        return token == null ? 0 : Integer.parseInt(decode(token));
    }

    private static <T> List<T> page(List<T> all, int offset, RecordedRequest request) {
        return slice(all, offset, query(request, "maxResults", 5));
    }

    /** The items, and the token of the next page while more follow. */
    private static JsonObject list(JsonArray items, int total, int offset) {
        JsonObject list = new JsonObject();
        int next = offset + items.size();
        if (next < total) list.addProperty("nextPageToken", encode("" + next));
        list.add("items", items);
        return list;
    }

    private static String encode(String value) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }
}
