/*
 * Checks how the app's Rx call adapter reports failed Retrofit calls. An error status becomes a
 * RetrofitException of kind HTTP that carries the response, and an unreachable server gives kind
 * NETWORK. A one-method service is built against a MockWebServer, and a helper pulls the error out
 * of the observable.
 */
package com.rensalio.stamp.utils.apis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/**
 * The errors an API call fails with, as the sign-ins tell them apart.
 */
@RunWith(RobolectricTestRunner.class)
public class RxErrorHandlingCallAdapterFactoryTest {

    interface Service {
        @GET("answer")
        Observable<Object> answer();
    }

    private static Service service(MockWebServer server) {
        // The custom adapter factory turns the service's Observable return type into calls whose
        // errors it wraps.
        return new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    private static RetrofitException error(Service service) {
        // materialize turns the error into a notification, so toBlocking().first() returns it
        // instead of throwing. The cast requires the adapter to have wrapped it.
        return (RetrofitException) service.answer().materialize().toBlocking().first().getThrowable();
    }

    @Test
    public void anErrorStatusIsAnHttpErrorWithItsResponseAndAnUnreachableServerANetworkError() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 403 answer with a plain-text body, as a rejected sign-in gets.
        server.enqueue(new MockResponse().setResponseCode(403).setBody("Error=BadAuthentication"));
        Service service = service(server);

        RetrofitException http = error(service);
        assertEquals(RetrofitException.Kind.HTTP, http.getKind());
        assertEquals("Error=BadAuthentication", http.getResponse().errorBody().string());

        // After shutdown nothing listens at the service's address, so the same call fails before
        // any response arrives.
        server.shutdown();
        assertEquals(RetrofitException.Kind.NETWORK, error(service).getKind());
    }
}
