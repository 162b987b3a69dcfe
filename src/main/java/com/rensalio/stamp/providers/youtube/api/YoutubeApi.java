/*
 * Exposes YouTube playlist and search operations to the rest of the app through the ProviderApi
 * methods, each one delegating to a YTB call class that wraps a request on a Retrofit
 * YoutubeService. init builds a service without credentials that logs requests; authorize replaces
 * it with one whose client sends a bearer token, so authorize must run before any call that needs
 * the user's account. getLibrary chains two steps: it loads every playlist page, then fetches all
 * track pages of each playlist and attaches them before emitting the list.
 */
package com.rensalio.stamp.providers.youtube.api;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.ProviderApi;
import com.rensalio.stamp.providers.youtube.api.calls.YTBAddTracksToPlaylist;
import com.rensalio.stamp.providers.youtube.api.calls.YTBCreatePlaylist;
import com.rensalio.stamp.providers.youtube.api.calls.YTBGetPlaylists;
import com.rensalio.stamp.providers.youtube.api.calls.YTBGetTracksForPlaylist;
import com.rensalio.stamp.providers.youtube.api.calls.YTBSearchTrack;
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

public class YoutubeApi extends ProviderApi {
    /**
     * Retrofit base URL; the service paths start with a slash, so they resolve from the host root.
     */
    private static String API_BASE_URL = "https://www.googleapis.com/";

    /**
     * Swapped by init and authorize; each public method reads it when called, and getLibrary's
     * track fetches read it again when the playlist list arrives.
     */
    private YoutubeService service;

    @Override
    protected void init() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Logging is added only here; the client built in authorize has just the header
        // interceptor.
        addLoggingInterceptor(httpClient);
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(API_BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                        .client(httpClient.build());

        Retrofit retrofit =
                builder
                        .build();

        service = retrofit.create(YoutubeService.class);
    }

    /**
     * Rebuilds the service with a client that adds an Authorization Bearer header to every
     * request, replacing the one made by init. The token is captured once, so a new token needs
     * another call to authorize.
     */
    public void authorize(final String token) {
        OkHttpClient.Builder httpClient =
                new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder =
                                original
                                        .newBuilder()
                                        .addHeader("Authorization", "Bearer " + token);

                        // Keeps the original method and body on the rebuilt request, so POST
                        // bodies reach the server with the header added.
                        Request request = requestBuilder.method(original.method(), original.body()).build();

                        return chain.proceed(request);
                    }
                });

        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(API_BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                        .client(httpClient.build());

        Retrofit retrofit =
                builder
                        .build();

        service = retrofit.create(YoutubeService.class);
    }

    @Override
    public Observable<RealmList<PlaylistRealm>> getLibrary() {
        // Runs once, on the merged playlist list; the map then fetches tracks for each playlist in
        // turn before passing the list on.
        return YTBGetPlaylists.call(service).map(new Func1<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
            @Override
            public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> playlistRealms) {
                // A null list passes through as null, with no track fetches.
                if(playlistRealms == null)
                    return null;
                // Holds a failure from the inner subscriber so the loop can rethrow it from this
                // map function.
                final AtomicReference<Throwable> error = new AtomicReference<>();
                for (final PlaylistRealm playlist: playlistRealms){
                    // subscribeOn and observeOn use the immediate scheduler, keeping the
                    // subscriber on this thread; the check below reads the error right after
                    // subscribe returns, so it sees only failures delivered by then.
                    YTBGetTracksForPlaylist.call(service, playlist)
                            .subscribeOn(Schedulers.immediate())
                            .observeOn(Schedulers.immediate())
                            .subscribe(new Subscriber<RealmList<TrackRealm>>() {
                                @Override
                                public void onCompleted() {

                                }

                                // A failed track fetch fails the library.
                                @Override
                                public void onError(Throwable e) {
                                    error.set(e);
                                }

                                @Override
                                public void onNext(RealmList<TrackRealm> trackRealms) {
                                    if(trackRealms != null) {
                                        // Adds this playlist's merged track list; a null list adds
                                        // nothing.
                                        playlist.addUnprocessedTracks(trackRealms);
                                    }
                                }
                            });
                    // Exceptions.propagate rethrows the failure, wrapping checked ones in a
                    // RuntimeException; thrown inside map, it ends the returned observable with
                    // onError and the remaining playlists are not fetched.
                    if (error.get() != null) throw Exceptions.propagate(error.get());
                }

                // The same list instance is returned, with tracks now attached to each playlist.
                return playlistRealms;
            }
        });
    }

    @Override
    public Observable<PlaylistRealm> createPlaylist(PlaylistRealm input) {
        return YTBCreatePlaylist.call(service, input);
    }

    @Override
    public Observable<TrackRealm> searchTrack(TrackRealm input) {
        return YTBSearchTrack.call(service, input);
    }

    @Override
    public Observable<PlaylistRealm> addTracksToPlaylist(PlaylistRealm inputPlaylist, List<TrackRealm> tracks) {
        // Only the first track of the list is sent by this call.
        return YTBAddTracksToPlaylist.call(service, inputPlaylist, tracks);
    }
}
