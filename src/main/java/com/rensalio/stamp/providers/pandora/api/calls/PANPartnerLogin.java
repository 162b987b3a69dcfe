/*
 * Sends a partner login with a fixed body and emits the parsed PANPartnerLoginResult, logging and
 * re-emitting failures. It takes only the service, so it needs no token or id from another call.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.providers.pandora.api.PandoraService;
import com.rensalio.stamp.providers.pandora.api.models.login.partnerlogin.PANPartnerLoginResult;
import com.google.gson.annotations.SerializedName;

import rx.Observable;
import rx.functions.Func1;

public class PANPartnerLogin {

    public static Observable<PANPartnerLoginResult> call(PandoraService service)  {
        // The three arguments after the method name are empty strings on every call.
        return service.partnerLogin(
                "auth.partnerLogin",
                "",
                "",
                "",
                new Request()
       ).onErrorResumeNext(new Func1<Throwable, Observable<? extends PANPartnerLoginResult>>() {
                    @Override
                    public Observable<? extends PANPartnerLoginResult> call(Throwable throwable) {

                        throwable.printStackTrace();
                        return Observable.error(throwable);

                    }
                }
        );
    }


    /**
     * Each SerializedName matches its field name, and no constructor or setter changes the values,
     * so every request sends the same body.
     */
    public static class Request {

        @SerializedName("username")
        private String username = "android";
        @SerializedName("password")
        private String password = "PARTNER_PASSWORD";
        @SerializedName("deviceModel")
        private String deviceModel = "android-generic";

        @SerializedName("version")
        private String version = "5";
    }

}
