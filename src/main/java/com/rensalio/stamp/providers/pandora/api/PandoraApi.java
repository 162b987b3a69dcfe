/*
 * Connects the app's provider layer to Pandora through three Retrofit clients: one for the tuner
 * JSON endpoint, one for a helper host that decrypts the sync time and encrypts the login body,
 * and one for the website, whose cookie jar captures a csrftoken cookie. login chains availability
 * check, partner login, sync-time decryption, encryption and user login, then keeps the returned
 * stations in a shared Config; authorize rebuilds that Config from saved credentials. Later calls
 * all read the mutable config field, so init must run first and login or authorize must come
 * before library, search and playlist calls. getLibrary merges the user's playlists and the web
 * stations into one list, filling tracks through nested subscriptions.
 */
package com.rensalio.stamp.providers.pandora.api;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.ProviderApi;
import com.rensalio.stamp.providers.pandora.api.calls.PANAvailable;
import com.rensalio.stamp.providers.pandora.api.calls.PANCreatePlaylistAndAddTracks;
import com.rensalio.stamp.providers.pandora.api.calls.PANDescrypt;
import com.rensalio.stamp.providers.pandora.api.calls.PANEncrypt;
import com.rensalio.stamp.providers.pandora.api.calls.PANGetPlaylists;
import com.rensalio.stamp.providers.pandora.api.calls.PANGetPlaylistsDetails;
import com.rensalio.stamp.providers.pandora.api.calls.PANGetStations;
import com.rensalio.stamp.providers.pandora.api.calls.PANGetTracksDetails;
import com.rensalio.stamp.providers.pandora.api.calls.PANGetTracksForPlaylist;
import com.rensalio.stamp.providers.pandora.api.calls.PANGetTracksForStation;
import com.rensalio.stamp.providers.pandora.api.calls.PANLogin;
import com.rensalio.stamp.providers.pandora.api.calls.PANPartnerLogin;
import com.rensalio.stamp.providers.pandora.api.calls.PANSearchTrack;
import com.rensalio.stamp.providers.pandora.api.models.login.available.PANAvailableResult;
import com.rensalio.stamp.providers.pandora.api.models.login.descrypt.PANDescryptResult;
import com.rensalio.stamp.providers.pandora.api.models.login.encrypt.PANEncryptResult;
import com.rensalio.stamp.providers.pandora.api.models.login.finalresult.PANFinalResult;
import com.rensalio.stamp.providers.pandora.api.models.login.login.PANLoginResult;
import com.rensalio.stamp.providers.pandora.api.models.login.login.Station;
import com.rensalio.stamp.providers.pandora.api.models.login.partnerlogin.PANPartnerLoginResult;
import com.rensalio.stamp.providers.pandora.api.models.oldorunspecified.tracks.PANTracksResponseResultItem;
import com.rensalio.stamp.utils.apis.RxErrorHandlingCallAdapterFactory;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PandoraApi extends ProviderApi {

    /**
     * Each base URL ends in a slash, which Retrofit requires of a base URL so that relative paths
     * such as "json/" or "stations/" resolve beneath it.
     */
    private static String API_BASE_URL = "https://tuner.pandora.com/services/";
    private static String API_BASE_URL_LOGIN = "https://tuner-helper.example/";
    private static String API_BASE_URL_WEB = "https://www.pandora.com/";

    /**
     * Each service is bound to one base URL; the helper service is used only inside login, and
     * only the web service carries cookies.
     */
    private PandoraService service;
    private PandoraHelperService helperService;
    private PandoraWebService webService;

    /**
     * Session state for the signed-in user: tuner credentials sent as query parameters, the
     * station list returned at login, and the website csrftoken cookie; fields are public and
     * changed in place, including from the cookie jar.
     */
    public static class Config {
        public String authToken;
        public String partnerId;
        public String userId;

        public List<Station> stations;

        /**
         * Set by the web client's cookie jar when the stations page answers with a csrftoken
         * cookie, then attached to every other web request.
         */
        public Cookie webCookie;

        /**
         * Parameter order is token, userId, partnerId, which differs from the field order above,
         * so callers must pass arguments in this order.
         */
        public Config(String authToken,
               String userId,
               String partnerId,
               List<Station> stations) {

            this.authToken = authToken;
            this.userId = userId;
            this.partnerId = partnerId;

            this.stations = stations;
        }

        public void setWebCookie(Cookie webCookie) {
            this.webCookie = webCookie;
        }
    }

    /**
     * Null until login or authorize runs; read by every call class and by the cookie jar
     * callbacks, which do nothing with the cookie while it is null.
     */
    private Config config;

    /**
     * Clears the previous session before building clients, so a cookie arriving afterwards is not
     * stored until a new Config exists.
     */
    @Override
    protected void init() {
        config = null;
        initService();
        initHelperService();
        initWebService();
    }

    /**
     * Tuner client: Gson converter plus the error-handling Rx call adapter, so each endpoint
     * returns an Observable whose failures pass through that adapter.
     */
    private void initService() {
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        addLoggingInterceptor(httpClient);
        final Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(API_BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                        .client(httpClient.build());

        final Retrofit retrofit = builder.build();
        service = retrofit.create(PandoraService.class);
    }

    private void initHelperService() {
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        addLoggingInterceptor(httpClient);
        final Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(API_BASE_URL_LOGIN)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                        .client(httpClient.build());

        final Retrofit retrofit = builder.build();
        helperService = retrofit.create(PandoraHelperService.class);
    }

    /**
     * Differs from the other two clients only by the cookie jar, installed before the logging
     * interceptor.
     */
    private void initWebService() {
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // Only a response from exactly this URL string can replace the stored token;
                // cookies of other names, or from any other URL, are dropped.
                if (url.url().toString().equals("https://www.pandora.com/stations/")) {
                    for (Cookie cookie : cookies) {
                        if(cookie.name().equals("csrftoken")) {

                            if(config != null)
                                config.setWebCookie(cookie);
                        }
                    }
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                final List<Cookie> cookies = new ArrayList<>();
                // The stations page request itself is sent with no cookie, so it gets a fresh
                // token; every other web request gets the stored cookie if one exists, otherwise
                // an empty list.
                if (!url.url().toString().equals("https://www.pandora.com/stations/")) {
                    final Cookie webCookie = (config != null) ? config.webCookie : null;
                    if (webCookie != null)
                        cookies.add(webCookie);
                }

                return cookies;
            }
        });
        addLoggingInterceptor(httpClient);

        final Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(API_BASE_URL_WEB)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                        .client(httpClient.build());

        final Retrofit retrofit = builder.build();
        webService = retrofit.create(PandoraWebService.class);
    }

    public void authorize(String token, String userId, String partnerId) {
        // Keeps any stations already known, but webCookie is not carried over, so it stays null
        // until the stations page is fetched again.
        config = new Config(token, userId, partnerId, (config != null) ? config.stations : null);
    }

    /**
     * Each step starts only after the previous one emits; values needed by later steps are passed
     * through the atomic holders because each Func1 receives only its own input.
     */
    public Observable<PANFinalResult> login(String username, String password) {
        final AtomicInteger time_start = new AtomicInteger(0);
        final AtomicReference<String> partnerAuthToken = new AtomicReference<>();
        final AtomicReference<String> partnerId = new AtomicReference<>();

        return PANAvailable.call(service)
                .flatMap(new Func1<PANAvailableResult, Observable<PANPartnerLoginResult>>() {
                    @Override
                    public Observable<PANPartnerLoginResult> call(PANAvailableResult response) {
                        // The clock starts once the availability check answers, just before
                        // partner login.
                        time_start.set((int) (System.currentTimeMillis() / 1000L));
                        return PANPartnerLogin.call(service).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate());
                    }
                })
                .flatMap(new Func1<PANPartnerLoginResult, Observable<PANDescryptResult>>() {
                    @Override
                    public Observable<PANDescryptResult> call(PANPartnerLoginResult response) {
                        // Partner token and id are saved here because both the encrypt step and
                        // the final login need them.
                        partnerAuthToken.set(response.getResult().getPartnerAuthToken());
                        partnerId.set(response.getResult().getPartnerId());
                        return PANDescrypt.call(helperService, response.getResult().getSyncTime()).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate());
                    }
                })
                .flatMap(new Func1<PANDescryptResult, Observable<PANEncryptResult>>() {
                    @Override
                    public Observable<PANEncryptResult> call(PANDescryptResult response) {
                        // Whole seconds elapsed since time_start, e.g. start 1000 and now 1003
                        // gives 3; this is combined with the decrypted sync time so the encrypted
                        // request accounts for time passed since partner login.
                        int time_crypt = (int) (System.currentTimeMillis() / 1000L);
                        time_crypt -= time_start.intValue();
                        return PANEncrypt.call(helperService,
                                username,
                                password,
                                partnerAuthToken.get(),
                                response.getData() + time_crypt).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate());
                    }
                })
                .flatMap(new Func1<PANEncryptResult, Observable<PANLoginResult>>() {
                    @Override
                    public Observable<PANLoginResult> call(PANEncryptResult response) {
                        return PANLogin.call(service,
                                partnerAuthToken.get(),
                                partnerId.get(),
                                response.getData()).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate());
                    }
                })
                .map(new Func1<PANLoginResult, PANFinalResult>() {
                    @Override
                    public PANFinalResult call(PANLoginResult result) {
                        // The new Config holds only stations and null credentials, so authorize
                        // must be called with the returned token, user id and partner id before
                        // other calls; if no station list came back, the old config is kept.
                        if (result.getResult().getStationListResult() != null)
                            config = new Config(null, null, null, result.getResult().getStationListResult().getStations());

                        return new PANFinalResult(result.getResult().getUserAuthToken(), result.getResult().getUserId(), partnerId.get());
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PANFinalResult>>() {
                    @Override
                    public Observable<? extends PANFinalResult> call(Throwable throwable) {
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    @Override
    public Observable<RealmList<PlaylistRealm>> getLibrary() {
        return Observable.merge(getRegularLibrary(), getStationsLibrary())
                .reduce((input1, input2) -> {
                    RealmList<PlaylistRealm> output = new RealmList<>();

                    if (input1 != null)
                        output.addAll(input1);

                    if (input2 != null)
                        output.addAll(input2);

                    return output;
                })
                .last();
    }

    /**
     * Fetches playlist entries, then their details, then each playlist's track items and track
     * details; a null entry list gives an empty RealmList instead of a details request.
     */
    private Observable<RealmList<PlaylistRealm>> getRegularLibrary() {
        return PANGetPlaylists.call(service, config)
                .flatMap(items -> items == null ? Observable.just(new RealmList<PlaylistRealm>()) : PANGetPlaylistsDetails.call(service, config, items))
                .map(result -> {
                    // Each playlist's tracks come from a separate subscription. A playlist whose
                    // track fetch fails fails the library.
                    final AtomicReference<Throwable> error = new AtomicReference<>();
                    // Tracks are added to the same PlaylistRealm objects that are returned, so
                    // result is emitted only after the loop has run for each playlist.
                    for (final PlaylistRealm playlist : result) {
                        // Subscribed with immediate schedulers, so the nested subscription starts
                        // on the thread running this map.
                        PANGetTracksForPlaylist.call(service, config, playlist).flatMap(new Func1<List<PANTracksResponseResultItem>, Observable<RealmList<TrackRealm>>>() {
                            @Override
                            public Observable<RealmList<TrackRealm>> call(List<PANTracksResponseResultItem> result) {
                                return PANGetTracksDetails.call(service, config, result);
                            }
                        }).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate()).subscribe(new Subscriber<RealmList<TrackRealm>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                error.set(e);
                            }

                            @Override
                            public void onNext(RealmList<TrackRealm> tracks) {
                                if (tracks != null)
                                    playlist.addUnprocessedTracks(tracks);
                            }
                        });
                        // Only sees an error already delivered when subscribe returns; the first
                        // failed playlist stops the loop, and Exceptions.propagate rethrows
                        // runtime errors as they are and wraps checked ones in RuntimeException.
                        if (error.get() != null) throw Exceptions.propagate(error.get());
                    }

                    return result;
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends RealmList<PlaylistRealm>>>() {
                    @Override
                    public Observable<? extends RealmList<PlaylistRealm>> call(Throwable throwable) {
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Unlike playlists, a station whose track fetch fails keeps its station entry with whatever
     * tracks arrived, and a failed station fetch becomes null, so this source never fails the
     * library.
     */
    private Observable<RealmList<PlaylistRealm>> getStationsLibrary() {
        return PANGetStations.call(webService, config)
                .map(new Func1<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
                    @Override
                    public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> playlistRealms) {
                        if(playlistRealms == null)
                            return null;

                        // Station tracks come from the web service, which sends the stored
                        // csrftoken cookie from config.
                        for (final PlaylistRealm playlist : playlistRealms)
                            PANGetTracksForStation.call(webService, config, playlist).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate()).subscribe(new Subscriber<RealmList<TrackRealm>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(RealmList<TrackRealm> tracks) {
                                    if (tracks != null)
                                        playlist.addUnprocessedTracks(tracks);
                                }
                            });

                        return playlistRealms;
                    }
                }).onErrorReturn(new Func1<Throwable, RealmList<PlaylistRealm>>() {
                    @Override
                    public RealmList<PlaylistRealm> call(Throwable throwable) {
                        return null;
                    }
                });
    }

    @Override
    public Observable<PlaylistRealm> createPlaylist(PlaylistRealm playlistRealm) {
        // Ignores the passed playlist and returns the record PlaylistRealmDAO.createUpdate gives
        // for a fixed key.
        final PlaylistRealm playlist = PlaylistRealmDAO.createUpdate("stub");
        return Observable.just(playlist);
    }

    @Override
    public Observable<TrackRealm> searchTrack(TrackRealm track) {
        // Passes the current config, so its credentials must already be set by authorize.
        return PANSearchTrack.call(service, config, track);
    }

    @Override
    public Observable<PlaylistRealm> addTracksToPlaylist(PlaylistRealm playlist, List<TrackRealm> tracks) {
        // Also reads config, so authorize must have supplied the credentials before this call.
        return PANCreatePlaylistAndAddTracks.call(service, config, playlist, tracks);
    }

}
