/*
 * Talks to Amazon Music's web endpoints for one signed-in session, turning Realm playlist and
 * track objects into service requests and turning the results back into Realm objects. authorize
 * must run before any other call: it stores the session values in a Config and builds the Retrofit
 * AmazonService, whose HTTP client adds the cookie and csrf headers to every request. Each public
 * operation passes service and config to one of the AMZ call classes and returns an RxJava
 * Observable. getLibrary and addTracksToPlaylist chain several calls and run the inner ones on the
 * calling thread. init sets both fields back to null, so calls made after it need a new authorize.
 */
package com.rensalio.stamp.providers.amazon.api;

import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.ProviderApi;
import com.rensalio.stamp.providers.amazon.api.calls.AMZAddTracksToPlaylist;
import com.rensalio.stamp.providers.amazon.api.calls.AMZAddTracksToUserCollection;
import com.rensalio.stamp.providers.amazon.api.calls.AMZCreatePlaylist;
import com.rensalio.stamp.providers.amazon.api.calls.AMZGetPlaylists;
import com.rensalio.stamp.providers.amazon.api.calls.AMZGetTracksForPlaylist;
import com.rensalio.stamp.providers.amazon.api.calls.AMZSearchTrack;
import com.rensalio.stamp.providers.amazon.api.calls.AMZUpdateSearchIds;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AmazonApi extends ProviderApi {

    /**
     * Session values captured by authorize. cookie and the three csrf values become request
     * headers, serverInfo becomes the host and realm the path prefix, and the call classes copy
     * the remaining values into request bodies.
     */
    public static class Config {
        public String serverInfo, realm, cookie, csrf_rnd, csrf_token, csrf_ts, deviceId, deviceType, marketplaceId, customerId, musicTerritory;

        private Config(String serverInfo, String realm, String cookie, String csrf_rnd, String csrf_token, String csrf_ts, String deviceId, String deviceType, String marketplaceId, String customerId, String musicTerritory) {
            this.serverInfo = serverInfo;
            this.realm = realm;
            this.cookie = cookie;
            this.csrf_rnd = csrf_rnd;
            this.csrf_token = csrf_token;
            this.csrf_ts = csrf_ts;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.marketplaceId = marketplaceId;
            this.customerId = customerId;
            this.musicTerritory = musicTerritory;
        }
    }

    /**
     * Null until authorize builds it; every operation below passes it straight to a call class.
     */
    private AmazonService service;
    private Config config;

    @Override
    protected void init() {
        config = null;
        service = null;
    }

    public void authorize(String cookie, String csrf_rnd, String csrf_token, String csrf_ts, String deviceId, String serverInfo, String marketplaceId, String deviceType, String customerId, String musicTerritory, String realm) {
        config = new Config(serverInfo, realm, cookie, csrf_rnd, csrf_token, csrf_ts, deviceId, deviceType, marketplaceId, customerId, musicTerritory);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The interceptor reads the config field each time a request is sent, not when the client
        // is built.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Cookie", config.cookie)
                        .addHeader("csrf-rnd", config.csrf_rnd)
                        .addHeader("csrf-token", config.csrf_token)
                        .addHeader("csrf-ts", config.csrf_ts)
                        .addHeader("Content-Encoding", "amz-1.0")
                        .addHeader("Content-Type", "application/json");

                // Rebuilding with the original method and body keeps the POST payload that
                // Retrofit serialized while adding the headers.
                Request request = requestBuilder
                        .method(original.method(), original.body())
                        .build();

                return chain.proceed(request);
            }
        });

        addLoggingInterceptor(httpClient);
        // The base URL ends in a slash so that the relative "{realm}/api/..." paths in
        // AmazonService resolve under the host.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://" + config.serverInfo + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build());

        Retrofit retrofit = builder.build();
        service = retrofit.create(AmazonService.class);
    }

    @Override
    public Observable<RealmList<PlaylistRealm>> getLibrary() {
        // First collects every owned playlist through paging, then fills each playlist's tracks
        // one after another. A null playlist list is passed through as null.
        return AMZGetPlaylists.call(service, config).map(new Func1<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
            @Override
            public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> playlistRealms) {
                if (playlistRealms == null) return null;

                // An anonymous subscriber cannot assign a local variable, so the holder carries an
                // onError out of it to the check after subscribe.
                final AtomicReference<Throwable> error = new AtomicReference<>();
                for (PlaylistRealm playlist : playlistRealms) {

                    // Schedulers.immediate keeps the track fetch on this thread, so that by the
                    // time subscribe returns, onNext or onError has already run and the check
                    // below sees the outcome.
                    AMZGetTracksForPlaylist.call(service, config, playlist)
                            .subscribeOn(Schedulers.immediate())
                            .observeOn(Schedulers.immediate())
                            .subscribe(new Subscriber<RealmList<TrackRealm>>() {
                                // A failed track fetch fails the library, so no playlist is
                                // taken without its tracks.
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    error.set(e);
                                }

                                @Override
                                public void onNext(RealmList<TrackRealm> trackRealms) {
                                    if (trackRealms != null) playlist.addUnprocessedTracks(trackRealms);
                                }
                            });
                    // Exceptions.propagate wraps checked throwables so they can be thrown inside
                    // map, where RxJava turns them into onError for the whole library. Playlists
                    // after the failing one are not fetched.
                    if (error.get() != null) throw Exceptions.propagate(error.get());
                }
                return playlistRealms;
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends RealmList<PlaylistRealm>>>() {
            @Override
            public Observable<? extends RealmList<PlaylistRealm>> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }

    @Override
    public Observable<PlaylistRealm> createPlaylist(PlaylistRealm input) {
        return AMZCreatePlaylist.call(service, config, input);
    }

    @Override
    public Observable<TrackRealm> searchTrack(TrackRealm input) {
        return AMZSearchTrack.call(service, config, input);
    }

    @Override
    public Observable<PlaylistRealm> addTracksToPlaylist(PlaylistRealm inputPlaylist, List<TrackRealm> inputTracks) {
        // copyFromRealm makes detached copies that stay readable after the realm is closed on the
        // next line, which the later network steps rely on.
        Realm realm = RealmManager.open();
        final PlaylistRealm copiedInputPlaylist = realm.copyFromRealm(inputPlaylist);
        final List<TrackRealm> copiedInputTracks = realm.copyFromRealm(inputTracks);
        RealmManager.close(realm);

        // The steps run in a fixed order: add the tracks to the user's collection, refresh their
        // search ids, then append the resulting tracks to the playlist. A failure report from an
        // earlier step makes the later steps emit null instead of calling the server.
        return AMZAddTracksToUserCollection.call(service, config, copiedInputTracks)
                .flatMap(new Func1<Boolean, Observable<List<TrackRealm>>>() {
                    @Override
                    public Observable<List<TrackRealm>> call(Boolean isError) {
                        // isError is true when the collection response carried a type or message.
                        // The null emitted here reaches the next flatMap, which then emits a null
                        // playlist rather than an error.
                        if (isError) {
                            return Observable.just(null);
                        } else {
                            return AMZUpdateSearchIds.call(service, config, copiedInputTracks)
                                    .subscribeOn(Schedulers.immediate())
                                    .observeOn(Schedulers.immediate());
                        }
                    }
                })
                .flatMap(new Func1<List<TrackRealm>, Observable<PlaylistRealm>>() {
                    @Override
                    public Observable<PlaylistRealm> call(List<TrackRealm> tracks) {
                        // An empty or null list from the search id update skips the append, so the
                        // caller gets null.
                        if (tracks != null && !tracks.isEmpty()) {
                            return AMZAddTracksToPlaylist.call(service, config, copiedInputPlaylist, tracks)
                                    .subscribeOn(Schedulers.immediate())
                                    .observeOn(Schedulers.immediate());
                        } else {
                            return Observable.just(null);
                        }
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
                    @Override
                    public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }
}
