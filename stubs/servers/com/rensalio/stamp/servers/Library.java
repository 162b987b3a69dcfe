/*
 * Part of the replacement servers (see ReplacementServer): one music service's state in memory, a
 * user's library (playlists of tracks) and the service's catalogue of tracks, loaded from the
 * service's data file:
 *   {"user": {"id": ..., "username": ..., "password": ...},
 *    "catalogue": [{"id": ..., "title": ..., "artist": ..., "album": ...}, ...],
 *    "playlists": [{"id": ..., "name": ..., "tracks": [<catalogue ids>]}, ...]}
 * What one call creates or adds, the next call sees.
 */
package com.rensalio.stamp.servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps one service's user, catalogue and playlists in memory, built from the data file and grown
 * by createPlaylist (ids created-1, created-2, ...) and addTracks. A playlist track must be a
 * catalogue id, since track throws on any other. The methods lock the Library itself; playlists
 * hands out a copied list, but each Playlist's tracks list is shared, which is why callers read it
 * inside synchronized (library).
 */
public class Library {

    public static class Track {
        public final String id, title, artist, album;

        Track(String id, String title, String artist, String album) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            this.album = album;
        }
    }

    public static class Playlist {
        public final String id;
        public final String name;
        public final List<Track> tracks = new ArrayList<>();

        Playlist(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public final String userId, username, password;
    private final Map<String, Track> catalogue = new LinkedHashMap<>();
    private final List<Playlist> playlists = new ArrayList<>();
    private int created;

    public Library(JsonObject data) {
        JsonObject user = data.has("user") ? data.getAsJsonObject("user") : new JsonObject();
        userId = MusicService.string(user, "id");
        username = MusicService.string(user, "username");
        password = MusicService.string(user, "password");
        if (data.has("catalogue")) {
            for (JsonElement element : data.getAsJsonArray("catalogue")) {
                JsonObject track = element.getAsJsonObject();
                catalogue.put(MusicService.string(track, "id"), new Track(MusicService.string(track, "id"), MusicService.string(track, "title"),
                        MusicService.string(track, "artist"), MusicService.string(track, "album")));
            }
        }
        if (data.has("playlists")) {
            for (JsonElement element : data.getAsJsonArray("playlists")) {
                JsonObject json = element.getAsJsonObject();
                Playlist playlist = new Playlist(MusicService.string(json, "id"), MusicService.string(json, "name"));
                for (JsonElement id : json.getAsJsonArray("tracks")) {
                    playlist.tracks.add(track(id.getAsString()));
                }
                playlists.add(playlist);
            }
        }
    }

    public synchronized List<Playlist> playlists() {
        return new ArrayList<>(playlists);
    }

    public synchronized Playlist playlist(String id) {
        for (Playlist playlist : playlists) {
            if (playlist.id.equals(id)) return playlist;
        }
        return null;
    }

    public synchronized Track track(String id) {
        Track track = catalogue.get(id);
        if (track == null) throw new IllegalArgumentException("no track " + id + " in the catalogue");
        return track;
    }

    public synchronized Playlist createPlaylist(String name) {
        Playlist playlist = new Playlist("created-" + (++created), name);
        playlists.add(playlist);
        return playlist;
    }

    public synchronized void addTracks(Playlist playlist, List<String> trackIds) {
        for (String id : trackIds) playlist.tracks.add(track(id));
    }

    /**
     * The catalogue's tracks whose title, artist and album hold every word of the query, in
     * catalogue order.
     */
    public synchronized List<Track> search(String query) {
        List<String> words = words(query);
        List<Track> found = new ArrayList<>();
        if (words.isEmpty()) return found;
        for (Track track : catalogue.values()) {
            if (words(track.title + " " + track.artist + " " + track.album).containsAll(words)) {
                found.add(track);
            }
        }
        return found;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text == null) return words;
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) words.add(word);
        }
        return words;
    }

    /** Playlist names with their track titles, for reports: {name=[title, ...], ...}. */
    public synchronized Map<String, List<String>> describe() {
        Map<String, List<String>> described = new LinkedHashMap<>();
        for (Playlist playlist : playlists) {
            List<String> titles = new ArrayList<>();
            for (Track track : playlist.tracks) titles.add(track.title);
            described.put(playlist.name, titles);
        }
        return described;
    }
}
