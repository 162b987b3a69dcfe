/*
 * Talks to the Spotify Web API through Retrofit and RxJava, and the SPF call classes turn the
 * responses into Realm playlist and track models. init builds a service without credentials and
 * clears the config. authorize replaces the service with one that adds a bearer header from a new
 * Config. login then fetches the current user and stores its id in that Config. The later calls
 * read config, so they depend on authorize and login having run. getLibrary fetches the playlists
 * and fills each one with its tracks inside the map step.
 */
package com.rensalio.stamp.providers.spotify.api;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.ProviderApi;
import com.rensalio.stamp.providers.spotify.api.call.SPFAddTracksToPlaylist;
import com.rensalio.stamp.providers.spotify.api.call.SPFCreatePlaylist;
import com.rensalio.stamp.providers.spotify.api.call.SPFGetPlaylists;
import com.rensalio.stamp.providers.spotify.api.call.SPFGetTracksForLibrary;
import com.rensalio.stamp.providers.spotify.api.call.SPFGetTracksForPlaylist;
import com.rensalio.stamp.providers.spotify.api.call.SPFSearchTrack;
import com.rensalio.stamp.providers.spotify.api.models.login.SPFLoginResult;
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

import rx.Completable;
import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SpotifyApi extends ProviderApi {

  private static String API_BASE_URL = "https://api.spotify.com";

  private SpotifyService service;
  private Config config;

  @Override
  protected void init() {
    // With config cleared, login fails until authorize is called again.
    config = null;
    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    addLoggingInterceptor(httpClient);
    Retrofit.Builder builder = new Retrofit.Builder()
        .baseUrl(API_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .client(httpClient.build());

    Retrofit retrofit = builder.build();

    service = retrofit.create(SpotifyService.class);
  }

  public void authorize(String token) {
    this.config = new Config(token);
    // The interceptor reads config.token when each request is made, not when the client is built.
    OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
      @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder rb = original.newBuilder()
            .addHeader("Authorization", "Bearer " + config.token);
        // Rebuilding with the original method and body keeps the request body intact, so only the
        // header changes.
        return chain.proceed(rb.method(original.method(), original.body()).build());
      }
    });
    addLoggingInterceptor(httpClient);
    Retrofit.Builder builder = new Retrofit.Builder()
        .baseUrl(API_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .client(httpClient.build());

    Retrofit retrofit = builder.build();

    service = retrofit.create(SpotifyService.class);
  }

  public Completable login() {
    // A thrown exception inside doOnNext reaches the subscriber as an error. A missing id or an
    // absent config therefore makes the Completable fail instead of complete.
    return service.getUserId()
        .doOnNext(new Action1<SPFLoginResult>() {
          @Override
          public void call(SPFLoginResult input) {
            if(input == null || input.getId() == null || input.getId().isEmpty() || config == null) {
              throw new IllegalStateException("Login failed!");
            } else {
              config.setUserId(input.getId());
            }
          }
        }).toCompletable();
  }

  @Override
  public Observable<RealmList<PlaylistRealm>> getLibrary() {
    return SPFGetPlaylists
        .call(service, config)
        .map(new Func1<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
          @Override
          public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> playlistRealms) {
            // A null list passes through unchanged.
            if(playlistRealms == null) {
              return null;
            }
            else {
              // Add tracks to each playlist; a failed track fetch fails the library
              final AtomicReference<Throwable> error = new AtomicReference<>();
              for(final PlaylistRealm playlist : playlistRealms) {
                // The playlist whose source id equals the library id in Config stands for the
                // user's saved tracks. It is filled from the library endpoint instead of a
                // playlist endpoint.
                Observable<RealmList<TrackRealm>> observable = playlist.realmGet$sourceId().equals(config.libraryFakeId) ?
                    SPFGetTracksForLibrary.call(service)
                    :
                    SPFGetTracksForPlaylist.call(service, playlist);

                // Schedulers.immediate adds no thread switch. The check below can therefore see an
                // error only if the track observable finishes within this subscribe call.
                observable.subscribeOn(Schedulers.immediate())
                    .observeOn(Schedulers.immediate())
                    .subscribe(new Subscriber<RealmList<TrackRealm>>() {
                      @Override public void onCompleted() {
                      }

                      @Override public void onError(Throwable e) {
                        error.set(e);
                      }

                      @Override public void onNext(RealmList<TrackRealm> trackRealms) {
                        if(trackRealms != null) {
                          playlist.addUnprocessedTracks(trackRealms);
                        }
                      }
                    });
                // The first failing playlist stops the loop. Throwing inside map sends the error
                // to the library subscriber's onError.
                if(error.get() != null) throw Exceptions.propagate(error.get());
              }
              return playlistRealms;
            }
          }
        });
  }

  @Override
  public Observable<PlaylistRealm> createPlaylist(PlaylistRealm input) {
    return SPFCreatePlaylist.call(service, config, input);
  }

  @Override
  public Observable<TrackRealm> searchTrack(TrackRealm input) {
    return SPFSearchTrack.call(service, input);
  }

  @Override
  public Observable<PlaylistRealm> addTracksToPlaylist(PlaylistRealm inputPLaylist, List<TrackRealm> tracks) {
    return SPFAddTracksToPlaylist.call(service, config, inputPLaylist, tracks);
  }

  /**
   * Holds per-login state shared by the interceptor and the call classes. It carries the token
   * from authorize, the user id set by login, and the source id that marks the library pseudo
   * playlist.
   */
  public static class Config {
    public String token;
    public String userId;
    public String libraryFakeId;
    public Config(String token) {
      this.token = token;
      // Source id of the pseudo playlist that stands for the user's library
      this.libraryFakeId = "gesk2c523_!$savcfax";
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }
  }
}
