/*
 * Sends a user login request and emits the parsed PANLoginResult, logging and re-emitting any
 * failure.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.providers.pandora.api.PandoraService;
import com.rensalio.stamp.providers.pandora.api.models.login.login.PANLoginResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class PANLogin {

    public static Observable<PANLoginResult> call(PandoraService service, String authToken, String partnerId, String data) {

        // The caller's data string is sent unchanged as a text/plain body; this method does no
        // serializing.
        RequestBody serializedData = RequestBody.create(
                MediaType.parse("text/plain"),
                data
        );

        // The method name is fixed here, the token and partner id come from the caller, and the
        // fourth argument is always empty.
        return service.login(
                "auth.userLogin",
                authToken,
                partnerId,
                "",
                serializedData
        ).onErrorResumeNext(new Func1<Throwable, Observable<? extends PANLoginResult>>() {
            @Override
            public Observable<? extends PANLoginResult> call(Throwable throwable) {

                throwable.printStackTrace();
                return Observable.error(throwable);

            }
        });
    }

}
