/*
 * Wraps a Retrofit service built over a single OkHttp client; each public method forwards to the
 * matching endpoint, and the token call maps the reply object down to its string. The singleton
 * reads the base URL from the application's resources on the first get(), so StampApp.onCreate
 * must already have run. Requests go out only when the returned Observable or Completable is
 * subscribed.
 */
package com.rensalio.stamp.premium.stamppremium.api;

import com.google.gson.annotations.SerializedName;
import com.rensalio.stamp.R;
import com.rensalio.stamp.StampApp;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;

/**
 * Client of Stamp's premium server: it records purchases, checks promo codes and hands out the
 * Apple Music developer token. The server's address is the app setting stamp_premium_api_url.
 */
public class StampPremiumApi {

    private static StampPremiumApi instance;

    private final StampPremiumService service;

    /**
     * Synchronized, so two threads calling at once cannot build two instances. Before
     * StampApp.onCreate, StampApp.get() returns null and this call throws a NullPointerException.
     */
    public static synchronized StampPremiumApi get() {
        if (instance == null) {
            instance = new StampPremiumApi(StampApp.get().getString(R.string.stamp_premium_api_url));
        }
        return instance;
    }

    private StampPremiumApi(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only the request line and the response code, not bodies that carry emails and
        // purchase tokens.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Retrofit rejects a base URL whose path does not end in "/", so stamp_premium_api_url
        // must end with one. The relative paths of the service are resolved against it.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(logging).build())
                .build()
                .create(StampPremiumService.class);
    }

    /**
     * Emits the developer token that Apple Music's API asks for.
     */
    public Observable<String> authAppleMusic() {
        return service.getAppleMusicToken()
                .map(new Func1<AppleMusicToken, String>() {
                    @Override
                    public String call(AppleMusicToken token) {
                        // A reply without developerToken maps to null here rather than to an
                        // error.
                        return token.developerToken;
                    }
                });
    }

    public Completable reportPurchase(String email, String token, String sku) {
        // The argument order is email, token, sku, unlike PremiumPrefsDAO.setPurchaseData(email,
        // sku, token), so callers passing stored data must reorder it.
        return service.reportPurchase(new Purchase(email, token, sku));
    }

    /**
     * Completes when the server accepts the code; fails when the code is unknown or used up.
     */
    public Completable verifyCode(String code) {
        return service.verifyCode(new Code(code));
    }

    /**
     * The Completable endpoints complete on a successful response and fail otherwise; their
     * response body is not read.
     */
    interface StampPremiumService {
        @GET("v1/applemusic/token")
        Observable<AppleMusicToken> getAppleMusicToken();

        @POST("v1/purchases")
        Completable reportPurchase(@Body Purchase purchase);

        @POST("v1/codes/verify")
        Completable verifyCode(@Body Code code);
    }

    static class AppleMusicToken {
        @SerializedName("developerToken")
        String developerToken;
    }

    /**
     * Gson writes these fields under their SerializedName keys, giving a body like
     * {"email":…,"token":…,"sku":…}.
     */
    static class Purchase {
        @SerializedName("email") final String email;
        @SerializedName("token") final String token;
        @SerializedName("sku") final String sku;

        Purchase(String email, String token, String sku) {
            this.email = email;
            this.token = token;
            this.sku = sku;
        }
    }

    static class Code {
        @SerializedName("code") final String code;

        Code(String code) {
            this.code = code;
        }
    }
}
