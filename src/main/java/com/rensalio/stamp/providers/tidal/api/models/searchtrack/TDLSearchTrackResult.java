/*
 * Maps a track search response from JSON with Gson, one field per top-level key. Only tracks has a
 * concrete type, Track, so it alone is read into a typed model. Artists, albums, playlists and
 * videos are typed Object and come back as generic Gson values such as maps or lists, or as null
 * when absent.
 */
package com.rensalio.stamp.providers.tidal.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TDLSearchTrackResult {
    @SerializedName("artists")
    @Expose
    private Object artists;
    @SerializedName("albums")
    @Expose
    private Object albums;
    @SerializedName("playlists")
    @Expose
    private Object playlists;
    @SerializedName("tracks")
    @Expose
    private Track tracks;
    @SerializedName("videos")
    @Expose
    private Object videos;

    public Object getArtists() {
        return artists;
    }

    public void setArtists(Object artists) {
        this.artists = artists;
    }

    public Object getAlbums() {
        return albums;
    }

    public void setAlbums(Object albums) {
        this.albums = albums;
    }

    public Object getPlaylists() {
        return playlists;
    }

    public void setPlaylists(Object playlists) {
        this.playlists = playlists;
    }

    public Track getTracks() {
        return tracks;
    }

    public void setTracks(Track tracks) {
        this.tracks = tracks;
    }

    public Object getVideos() {
        return videos;
    }

    public void setVideos(Object videos) {
        this.videos = videos;
    }
}
