/*
 * Wraps a Retrofit service for the Tidal REST API behind the provider interface. init builds a
 * client that adds the token header to every request and clears the session config. authorize
 * stores a session Config and rebuilds the client so requests also carry the session id. login
 * uses whichever service is current. The library and playlist calls hand the service and the
 * stored config to the call classes, and config is null until authorize runs. getLibrary fetches
 * the playlists and then, inside a map, fetches each playlist's tracks in turn, failing the whole
 * stream on the first error.
 */
package com.rensalio.stamp.providers.tidal.api;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.ProviderApi;
import com.rensalio.stamp.providers.tidal.api.calls.TDLAddTracksToPlaylist;
import com.rensalio.stamp.providers.tidal.api.calls.TDLCreatePlaylist;
import com.rensalio.stamp.providers.tidal.api.calls.TDLGetPlaylists;
import com.rensalio.stamp.providers.tidal.api.calls.TDLGetTracksForPlaylist;
import com.rensalio.stamp.providers.tidal.api.calls.TDLLogin;
import com.rensalio.stamp.providers.tidal.api.calls.TDLSearchTrack;
import com.rensalio.stamp.providers.tidal.api.models.login.TDLLoginResult;
import com.rensalio.stamp.utils.apis.RxErrorHandlingCallAdapterFactory;

import io.realm.RealmList;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TidalApi extends ProviderApi {

    //region: Fields and Constants

    private static String API_BASE_URL = "https://api.tidal.com/";

    /**
     * Null after init until authorize; the authorize interceptor reads its sessionId field at
     * request time, not a copy taken when the client was built.
     */
    private Config config;

    /**
     * Replaced by each init and authorize, so calls use the service built most recently.
     */
    private TidalService service;

    //endregion

    //region: ProviderApi

    @Override
    protected void init() {
        // Clearing the config here keeps a previous session from being passed to calls after
        // re-initialization.
        config = null;

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder rb = original.newBuilder()
                                .addHeader("X-Tidal-Token", "YOUR_TIDAL_TOKEN"); // Authorization-Token

                        // Rebuilding with the original method and body keeps the request unchanged
                        // apart from the added header.
                        Request request = rb.method(original.method(), original.body()).build();
                        return chain.proceed(request);
                    }
                });

        addLoggingInterceptor(httpClient);

        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(API_BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                        .client(httpClient.build());

        Retrofit retrofit = builder.build();

        service = retrofit.create(TidalService.class);
    }

    /**
     * Rebuilds the service so that calls carry the given session.
     *
     * @param sessionId   {@link String}
     * @param userId      {@link String}
     * @param countryCode {@link String}
     */
    public void authorize(String sessionId, String userId, String countryCode) {
        // Assigned before the client is built, so the session interceptor finds it on the first
        // request.
        config = new Config(sessionId, userId, countryCode);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder rb = original.newBuilder()
                                .addHeader("X-Tidal-Token", "YOUR_TIDAL_TOKEN")
                                .addHeader("X-Tidal-SessionId", config.sessionId); // Authorization-Token

                        Request request = rb.method(original.method(), original.body()).build();
                        return chain.proceed(request);
                    }
                });

        addLoggingInterceptor(httpClient);

        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(API_BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                        .client(httpClient.build());

        Retrofit retrofit = builder.build();

        service = retrofit.create(TidalService.class);
    }

    //endregion

    //region: Getters-Setters

    //region: Login
    
    public Observable<TDLLoginResult> login(String username, String password) {
        // Before authorize, the service only adds the token header, which is the state in which
        // login is sent.
        return TDLLogin.call(service, username, password);
    }

    //endregion

    //region: Library

    @Override
    public Observable<RealmList<PlaylistRealm>> getLibrary() {
        // Playlists are emitted once; the map then fills each playlist with its tracks before
        // passing the same list on.
        return TDLGetPlaylists.call(service, config)
                .map(new Func1<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
                    @Override
                    public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> playlists) {
                        // A null playlist list passes through as null without any track requests.
                        if (playlists == null) {
                            return null;
                        }

                        // Fetch each playlist's tracks on the current thread; a failure fails the
                        // library.
                        final AtomicReference<Throwable> error = new AtomicReference<>();
                        // Both schedulers are immediate, so no thread switch is added here; the
                        // error check after subscribe relies on each call having delivered its
                        // result before subscribe returns.
                        for (PlaylistRealm playlist : playlists) {
                            TDLGetTracksForPlaylist.call(service, config, playlist)
                                    .subscribeOn(Schedulers.immediate())
                                    .observeOn(Schedulers.immediate())
                                    .subscribe(new Subscriber<RealmList<TrackRealm>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        // An error ends the loop and fails the outer stream.
                                        @Override
                                        public void onError(final Throwable e) {
                                            error.set(e);
                                        }

                                        @Override
                                        public void onNext(RealmList<TrackRealm> tracks) {
                                            // A null track list is skipped, leaving that playlist
                                            // with whatever it already held.
                                            if (tracks != null) {
                                                playlist.addUnprocessedTracks(tracks);
                                            }
                                        }
                                    });
                            // Thrown inside map, this becomes onError of the outer stream; e.g. if
                            // the third of five playlists fails, the first two keep their tracks,
                            // the last two are never requested and the library errors.
                            if (error.get() != null) throw Exceptions.propagate(error.get());
                        }

                        // The same list instance is returned, now with tracks added to each
                        // playlist.
                        return playlists;
                    }
                });
    }

    //endregion

    //region: Playlist

    @Override
    public Observable<PlaylistRealm> createPlaylist(PlaylistRealm input) {
        // Uses the current service and config, so the session from the last authorize applies.
        return TDLCreatePlaylist.call(service, config, input);
    }

    @Override
    public Observable<TrackRealm> searchTrack(TrackRealm track) {
        return TDLSearchTrack.call(service, config, track);
    }

    @Override
    public Observable<PlaylistRealm> addTracksToPlaylist(PlaylistRealm playlist, List<TrackRealm> tracks) {
        return TDLAddTracksToPlaylist.call(service, config, playlist, tracks);
    }

    //endregion

    //endregion

    //region: Classes

    public static class Config {
        /**
         * Session values stored by authorize; sessionId goes into a header on every request, and
         * the whole object is handed to the call classes.
         */
        public String sessionId;
        public String userId;
        public String countryCode;

        public Config(String sessionId, String userId, String countryCode) {
            this.sessionId = sessionId;
            this.userId = userId;
            this.countryCode = countryCode;
        }
    }

    //endregion
}
