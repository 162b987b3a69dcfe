package com.rensalio.stamp.providers;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;

import io.realm.RealmList;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;

/**
 * One music service's API: the library of a signed-in user as a source, and playlist creation,
 * track search and track upload as a target. Each provider holds a single instance (see
 * {@link Provider#getApi()}). A null emission means "no result".
 */
public abstract class ProviderApi {

    /**
     * Builds the service without a session.
     */
    protected abstract void init();

    /**
     * Clears any previous session.
     */
    public void reset() {
        init();
    }

    /**
     * Logs each request line and response code; headers and bodies, which carry tokens, are not
     * logged.
     */
    protected void addLoggingInterceptor(OkHttpClient.Builder httpClient) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(logging);
    }

    public abstract Observable<RealmList<PlaylistRealm>> getLibrary();

    public abstract Observable<PlaylistRealm> createPlaylist(PlaylistRealm playlist);

    public abstract Observable<TrackRealm> searchTrack(TrackRealm track);

    public abstract Observable<PlaylistRealm> addTracksToPlaylist(PlaylistRealm playlist, List<TrackRealm> tracks);
}
