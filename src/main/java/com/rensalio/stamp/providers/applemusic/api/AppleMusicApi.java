/*
 * Connects the app's provider interface to the Apple Music web API. authorize stores the tokens
 * and storefront in a Config and builds a Retrofit service whose HTTP client adds both tokens to
 * every request. Each public method then hands that service, and the Config where needed, to the
 * matching AM call class. init clears both fields, so authorize must run before any other call, or
 * those calls receive a null service. getLibrary chains the paged playlist fetch with one track
 * fetch per playlist, and uses the Config's libraryFakeId to tell the synthetic Library entry
 * apart from real playlists.
 */
package com.rensalio.stamp.providers.applemusic.api;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.ProviderApi;
import com.rensalio.stamp.providers.applemusic.api.calls.AMAddTracksToPlaylist;
import com.rensalio.stamp.providers.applemusic.api.calls.AMCreatePlaylist;
import com.rensalio.stamp.providers.applemusic.api.calls.AMGetPlaylists;
import com.rensalio.stamp.providers.applemusic.api.calls.AMGetTracksForLibrary;
import com.rensalio.stamp.providers.applemusic.api.calls.AMGetTracksForPlaylist;
import com.rensalio.stamp.providers.applemusic.api.calls.AMLogin;
import com.rensalio.stamp.providers.applemusic.api.calls.AMSearchTrack;
import com.rensalio.stamp.providers.applemusic.api.models.login.StoreFront;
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
import rx.schedulers.Schedulers;

public class AppleMusicApi extends ProviderApi {
    /**
     * Host root only: every path in AppleMusicService starts with a slash, so each resolves
     * against this root.
     */
    private static String API_BASE_URL = "https://api.music.apple.com/";
    /**
     * Null until authorize runs; rebuilt on each authorize and shared by every call method.
     */
    private AppleMusicService service;
    /**
     * Read by the interceptor when each request is sent, and passed to the playlist fetch and
     * track search; replaced on each authorize.
     */
    private Config config;

    @Override
    protected void init() {
        // Back to the unauthorized state: calls made from here until the next authorize get a null
        // service.
        this.config = null;
        this.service = null;
    }

    /**
     * Must run before login or any other call. The two tokens go into every request header, and
     * the storefront is kept for catalog searches.
     */
    public void authorize(String token, String userToken, String storeFront) {
        this.config = new Config(token, userToken, storeFront);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The interceptor reads the config field when each request is sent, not when the client is
        // built, so it always uses the Config from the latest authorize.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Authorization", "Bearer " + config.token)
                    .addHeader("Music-User-Token", config.userToken);

                // Passing the original method and body keeps POST bodies (create playlist, add
                // tracks) unchanged while only the headers are added.
                Request request = requestBuilder.method(original.method(), original.body()).build();

                return chain.proceed(request);
            }
        });
        addLoggingInterceptor(httpClient);

        // The 404 handling in AMGetTracksForPlaylist tests failures for RetrofitException, so it
        // depends on the error type this call adapter factory produces.
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .client(httpClient.build());

        Retrofit retrofit = builder.build();

        this.service = retrofit.create(AppleMusicService.class);
    }

    /**
     * Needs authorize first. Emits the first storefront in the response, or null when there is
     * none.
     */
    public Observable<StoreFront> login() {
        return AMLogin.call(this.service);
    }

    @Override
    public Observable<RealmList<PlaylistRealm>> getLibrary() {
        // Playlist pages arrive merged into one list with the Library entry first, and each
        // playlist gets its tracks inside this map before the list is emitted.
        return AMGetPlaylists.call(this.service, this.config)
            .map(playlistRealms -> {
                // A null playlist list passes through unchanged and starts no track fetches.
                if (playlistRealms == null) {
                    return null;
                }

                // Shared by every subscriber in the loop; the first failure stored here ends the
                // loop.
                final AtomicReference<Throwable> error = new AtomicReference<>();
                for (PlaylistRealm playlist : playlistRealms) {
                    Observable<RealmList<TrackRealm>> trackFetch;
                    // The synthetic Library entry has no remote playlist id, so its tracks come
                    // from the library songs endpoint instead of a playlist endpoint.
                    if (playlist.realmGet$sourceId().equals(config.libraryFakeId)) {
                        trackFetch = AMGetTracksForLibrary.call(this.service);
                    } else {
                        trackFetch = AMGetTracksForPlaylist.call(this.service, playlist);
                    }
                    // Each fetch subscribes on the calling thread. A playlist whose fetch fails
                    // fails the whole list.
                    trackFetch
                        .subscribeOn(Schedulers.immediate())
                        .observeOn(Schedulers.immediate())
                        .subscribe(new Subscriber<RealmList<TrackRealm>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                error.set(e);
                            }

                            @Override
                            public void onNext(RealmList<TrackRealm> trackRealms) {
                                // A fetch can end with null, for example when the first page has
                                // no data or a playlist's first page answers 404; the playlist
                                // then gets no tracks.
                                if (trackRealms != null) {
                                    playlist.addUnprocessedTracks(trackRealms);
                                }
                            }
                        });
                    // Exceptions.propagate rethrows as an unchecked exception, which map turns
                    // into onError for the whole getLibrary stream. The error is seen here only if
                    // the fetch reported it before subscribe returned.
                    if (error.get() != null) throw Exceptions.propagate(error.get());
                }

                return playlistRealms;
            });
    }

    @Override
    public Observable<PlaylistRealm> createPlaylist(PlaylistRealm input) {
        // Creates the playlist remotely from the input's title and emits a playlist record for the
        // new id, or null if the response has no id.
        return AMCreatePlaylist.call(this.service, input);
    }

    @Override
    public Observable<TrackRealm> searchTrack(TrackRealm input) {
        // Takes the Config because catalog search is addressed by storefront.
        return AMSearchTrack.call(this.service, this.config, input);
    }

    @Override
    public Observable<PlaylistRealm> addTracksToPlaylist(PlaylistRealm inputPlaylist, List<TrackRealm> tracks) {
        // Posts the tracks' target ids to the playlist's target id.
        return AMAddTracksToPlaylist.call(this.service, inputPlaylist, tracks);
    }

    /**
     * Credentials and the Library marker, shared by AppleMusicApi, its interceptor and the call
     * classes.
     */
    public static class Config {
        public String token;
        public String userToken;
        public String storeFront;
        public String libraryFakeId;

        public Config(String token, String userToken, String storeFront) {
            this.token = token;
            this.userToken = userToken;
            this.storeFront = storeFront;

            // Fixed marker that AMGetPlaylists gives its synthetic Library playlist and getLibrary
            // compares against. It must not equal any real playlist's source id.
            this.libraryFakeId = "gesk2c523_!$savcfdx";
        }
    }
}
