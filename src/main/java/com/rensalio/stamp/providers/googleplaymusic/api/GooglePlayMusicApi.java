/*
 * Talks to the Google Play Music web APIs through a Retrofit service that is rebuilt at each
 * sign-in stage. init points the service at the auth host. login runs the two auth calls there and
 * turns a browser sign-in reply into BrowserLoginException. authorize then swaps in a service that
 * adds the token to every request to the API host, which the library, playlist and search calls
 * use.
 */
package com.rensalio.stamp.providers.googleplaymusic.api;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.ProviderApi;
import com.rensalio.stamp.providers.googleplaymusic.api.calls.GPMAddTracksToPlaylist;
import com.rensalio.stamp.providers.googleplaymusic.api.calls.GPMAuth1;
import com.rensalio.stamp.providers.googleplaymusic.api.calls.GPMAuth2;
import com.rensalio.stamp.providers.googleplaymusic.api.calls.GPMCreatePlaylist;
import com.rensalio.stamp.providers.googleplaymusic.api.calls.GPMGetAllTracks;
import com.rensalio.stamp.providers.googleplaymusic.api.calls.GPMGetPlaylists;
import com.rensalio.stamp.providers.googleplaymusic.api.calls.GPMSearchTrack;
import com.rensalio.stamp.providers.googleplaymusic.api.converters.AuthConverterFactory;
import com.rensalio.stamp.providers.googleplaymusic.api.exceptions.BrowserLoginException;
import com.rensalio.stamp.providers.googleplaymusic.api.models.auth1.GPMAuth1Result;
import com.rensalio.stamp.providers.googleplaymusic.api.models.auth2.GPMAuth2Result;
import com.rensalio.stamp.utils.apis.RetrofitException;
import com.rensalio.stamp.utils.apis.RxErrorHandlingCallAdapterFactory;

import io.realm.RealmList;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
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

public class GooglePlayMusicApi extends ProviderApi {

	private static String API_BASE_URL_AUTH = "https://android.clients.google.com/";
	private static String API_BASE_URL = "https://www.googleapis.com/";

	/**
	 * Device and client values passed to both auth calls; each init makes a new one, with a new
	 * random androidId.
	 */
	private Config config;

	private GooglePlayMusicService service;

	@Override protected void init() {
		config = new Config();

		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		addLoggingInterceptor(httpClient);

		// AuthConverterFactory is added before Gson, and Retrofit uses the first factory that can
		// handle a type, so responses it accepts never reach Gson.
		Retrofit.Builder builder = new Retrofit.Builder()
				.baseUrl(API_BASE_URL_AUTH)
				.addConverterFactory(new AuthConverterFactory())
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
				.client(httpClient.build());
		
		service = builder.build().create(GooglePlayMusicService.class);
	}

	/**
	 * Replaces service, so Observables already built from the old auth-host service keep it, while
	 * every later call goes to the API host with the token.
	 */
	public void authorize(final String token) {
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
				.addInterceptor(new Interceptor() {
					@Override public Response intercept(Chain chain) throws IOException {
						Request original = chain.request();

						// Request customization: add request headers
						Request.Builder rb = original.newBuilder()
								.addHeader("Authorization", "GoogleLogin auth=" + token)
								.method(original.method(), original.body());

						Request req = rb.build();
						return chain.proceed(req);
					}
				});
		addLoggingInterceptor(httpClient);

		Retrofit.Builder builder = new Retrofit.Builder()
				.baseUrl(API_BASE_URL)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
				.client(httpClient.build());

		service = builder.build().create(GooglePlayMusicService.class);
	}

	/**
	 * Reads the service field, so it has to run before authorize, while the service still points
	 * at the auth host with AuthConverterFactory.
	 */
	public Observable<GPMAuth2Result> login(final String username, final String password) {
		return GPMAuth1.call(service, config, username, password)
				.flatMap(new Func1<GPMAuth1Result, Observable<GPMAuth2Result>>() {
					@Override public Observable<GPMAuth2Result> call(GPMAuth1Result auth1Result) {
						// A missing or empty token emits null without making the second auth call.
						if (auth1Result == null || auth1Result.getToken() == null || auth1Result.getToken().isEmpty()) {
							return Observable.just(null);
						}

						return GPMAuth2.call(service, config, auth1Result, username);
					}
				})
				.onErrorResumeNext(new Func1<Throwable, Observable<? extends GPMAuth2Result>>() {
					@Override public Observable<? extends GPMAuth2Result> call(Throwable throwable) {
						RetrofitException ex = (RetrofitException) throwable;

						// Network failures skip body parsing and are passed on unchanged.
						if (ex.getKind() == RetrofitException.Kind.NETWORK) {
							// Internet error
							throwable.printStackTrace();
							return Observable.error(throwable);
						}

						Observable<? extends GPMAuth2Result> observable = null;

						try {
							retrofit2.Response response = ex.getResponse();
							// The error body is read as lines of key=value text, and a value is
							// everything after a line's first "=", so "x=a=b" gives "a=b"; a
							// NeedsBrowser reply takes its URL from the second line and its
							// message from the third.
							String[] errors = response.errorBody().string().split("\n");

							if (errors[0].startsWith("Error=NeedsBrowser")) {
								String message = errors[2].substring(errors[2].indexOf("=") + 1);
								String url = errors[1].substring(errors[1].indexOf("=") + 1);
								observable = Observable.error(new BrowserLoginException(message, url));
							} else {
								observable = Observable.error(throwable);
							}
						} catch (Exception e) {
							e.printStackTrace();
							observable = Observable.error(throwable);
						} finally {
							throwable.printStackTrace();
						}

						return observable;
					}
				});
	}

	@Override public Observable<RealmList<PlaylistRealm>> getLibrary() {
		return GPMGetPlaylists.call(service)
				.map(new Func1<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
					@Override public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> playlistRealms) {
						if (playlistRealms == null) {
							return null;
						}

						// Keyed by sourceId; if two playlists share one, the later replaces the
						// earlier in the map, so only it receives tracks.
						final HashMap<String, PlaylistRealm> playlistsMap = new HashMap<>();
						for (PlaylistRealm playlist : playlistRealms) {
							playlistsMap.put(playlist.realmGet$sourceId(), playlist);
						}

						// Runs synchronously before the list is returned. Tracks whose extra1
						// matches no playlist are dropped. If the track fetch fails, so does the
						// library.
						final AtomicReference<Throwable> error = new AtomicReference<>();
						GPMGetAllTracks.call(service)
								.subscribeOn(Schedulers.immediate())
								.observeOn(Schedulers.immediate())
								.subscribe(new Subscriber<RealmList<TrackRealm>>() {
									@Override public void onCompleted() {
										// Don't care
									}

									@Override public void onError(Throwable e) {
										error.set(e);
									}

									// Each emitted list is handled alike: a track whose extra1 is
									// "p1" is added to the playlist whose sourceId is "p1".
									@Override public void onNext(RealmList<TrackRealm> trackRealms) {
										if (trackRealms != null) {
											for (TrackRealm track : trackRealms) {
												if (playlistsMap.containsKey(track.realmGet$extra1())) {
													playlistsMap.get(track.realmGet$extra1()).addUnprocessedTrack(track);
												}
											}
										}
									}
								});
						if (error.get() != null) throw Exceptions.propagate(error.get());

						return playlistRealms;
					}
				})
				.onErrorResumeNext(new Func1<Throwable, Observable<? extends RealmList<PlaylistRealm>>>() {
					// Logs the failure, whether from the playlist fetch or the track error
					// rethrown in map, and passes it on unchanged.
					@Override public Observable<? extends RealmList<PlaylistRealm>> call(Throwable throwable) {
						throwable.printStackTrace();
						return Observable.error(throwable);
					}
				});
	}

	/**
	 * These three delegate to their call classes with the current service, so they only carry the
	 * token after authorize.
	 */
	@Override public Observable<PlaylistRealm> createPlaylist(PlaylistRealm input) {
		return GPMCreatePlaylist.call(service, input);
	}

	@Override public Observable<TrackRealm> searchTrack(TrackRealm input) {
		return GPMSearchTrack.call(service, input);
	}

	@Override public Observable<PlaylistRealm> addTracksToPlaylist(PlaylistRealm inputPlaylist, List<TrackRealm> tracks) {
		return GPMAddTracksToPlaylist.call(service, inputPlaylist, tracks);
	}

	public static class Config {
		/**
		 * A random int from 0 to 99,999,999, drawn when the Config is created.
		 */
		public int androidId = new Random().nextInt(100000000);
		public String device_country = "us";
		public String accountType = "HOSTED_OR_GOOGLE";
		public String lang = "en";
		public int add_account = 1;
		public String serv = "ac2dm";
		public String operatorCountry = "us";
		public String source = "android";
		public int sdk_version = 17;
		public int has_permission = 1;
		public String app = "com.google.android.music";
		public String serv2 = "sj";
	}
}
