/*
 * Sends a string to the helper service's descryptSyncTime call, wrapped in a Request tagged with
 * type "android", and returns that call's result stream; errors are printed and emitted again
 * unchanged.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.providers.pandora.api.PandoraHelperService;
import com.rensalio.stamp.providers.pandora.api.models.login.descrypt.PANDescryptResult;
import com.google.gson.annotations.SerializedName;

import rx.Observable;
import rx.functions.Func1;

public class PANDescrypt {

    public static Observable<PANDescryptResult> call(PandoraHelperService service, String data){
        return service.descryptSyncTime(new Request(data))
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PANDescryptResult>>() {
                    @Override
                    public Observable<? extends PANDescryptResult> call(Throwable throwable) {
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }


    /**
     * JSON body for descryptSyncTime: the caller's string goes under "data" exactly as given, and
     * "type" is always "android".
     */
    public static class Request{
        @SerializedName("data")
        private String data;
        @SerializedName("type")
        private String type;

        public Request(String data) {
            this.data = data;
            this.type = "android";
        }
    }
}
