/*
 * Replacement of Deezer's public API (see ReplacementServer), at api.deezer.com, for what the Deezer
 * SDK stand-in requests: the signed-in user's playlists (user/me/playlists) and a playlist's
 * tracks (playlist/{id}/tracks), paged by index/limit (25 by default) with a "next" URL while more
 * follow. The access token comes as the query parameter access_token; it must be the user's
 * ("user": {"token"} in deezer.json). As Deezer does, errors are HTTP 200 answers
 * {"error":{"type","message","code"}}. Track and playlist ids are numbers, as Deezer's are.
 */
package com.rensalio.stamp.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class DeezerServer extends MusicService {

    private static final Pattern PLAYLIST_TRACKS = Pattern.compile("/playlist/(\\d+)/tracks");

    private String accessToken;

    DeezerServer(JsonObject data) {
        super(data);
        JsonObject user = data.has("user") ? data.getAsJsonObject("user") : new JsonObject();
        accessToken = string(user, "token");
    }

    /** The user takes the app's access away (in Deezer's settings): its token is refused from now on. */
    public synchronized void revokeAccess() {
        accessToken = null;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String token = query(request, "access_token");
        if (token == null || !token.equals(accessToken)) {
            return error("OAuthException", "Invalid OAuth access token.", 300);
        }
        String path = path(request);
        Matcher playlistTracks = PLAYLIST_TRACKS.matcher(path);
        if (path.equals("/user/me/playlists")) {
            List<Library.Playlist> all = library.playlists();
            JsonArray data = new JsonArray();
            for (Library.Playlist playlist : page(all, request)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id(playlist));
                item.addProperty("title", playlist.name);
                item.addProperty("type", "playlist");
                data.add(item);
            }
            return json(paged(request, data, all.size()));
        }
        if (playlistTracks.matches()) {
            Library.Playlist playlist = null;
            for (Library.Playlist each : library.playlists()) {
                if (String.valueOf(id(each)).equals(playlistTracks.group(1))) playlist = each;
            }
            if (playlist == null) return error("DataException", "no data", 800);
            List<Library.Track> all;
            synchronized (library) {
                all = new ArrayList<>(playlist.tracks);
            }
            JsonArray data = new JsonArray();
            for (Library.Track track : page(all, request)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Long.parseLong(track.id));
                item.addProperty("title", track.title);
                JsonObject artist = new JsonObject();
                artist.addProperty("name", track.artist);
                item.add("artist", artist);
                JsonObject album = new JsonObject();
                album.addProperty("title", track.album);
                item.add("album", album);
                item.addProperty("type", "track");
                data.add(item);
            }
            return json(paged(request, data, all.size()));
        }
        return error("DataException", "no data", 800);
    }

    /** The playlist's number: its id from the data file, or for one made later (created-n) 9000000000 + n. */
    private static long id(Library.Playlist playlist) {
        return playlist.id.startsWith("created-")
                ? 9_000_000_000L + Long.parseLong(playlist.id.substring("created-".length())) : Long.parseLong(playlist.id);
    }

    private static <T> List<T> page(List<T> all, RecordedRequest request) {
        return slice(all, query(request, "index", 0), query(request, "limit", 25));
    }

    /** The page, and the URL of the next page while more follow. */
    private static JsonObject paged(RecordedRequest request, JsonArray data, int total) {
        JsonObject page = new JsonObject();
        page.add("data", data);
        int next = query(request, "index", 0) + query(request, "limit", 25);
        if (next < total) {
            page.addProperty("next", HttpUrl.parse("https://api.deezer.com" + request.getPath()).newBuilder()
                    .setQueryParameter("index", String.valueOf(next)).build().toString());
        }
        return page;
    }

    private static MockResponse error(String type, String message, int code) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("message", message);
        error.addProperty("code", code);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return json(body);
    }
}
