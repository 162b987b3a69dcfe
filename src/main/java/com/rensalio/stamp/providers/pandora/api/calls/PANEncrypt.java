/*
 * Builds a user login payload and sends it to the helper service's encrypt call. Request packs the
 * username, password, partner auth token and sync time, together with a fixed set of include and
 * return flags, into one JSON string stored under "data". call posts it with type "android", and
 * errors are printed and emitted again unchanged.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.providers.pandora.api.PandoraHelperService;
import com.rensalio.stamp.providers.pandora.api.models.login.encrypt.PANEncryptResult;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class PANEncrypt {

    public static Observable<PANEncryptResult> call(PandoraHelperService service, String username, String password, String partnerAuthToken, long syncTime){
        return service.encrypt(new Request(username, password, partnerAuthToken, syncTime))
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PANEncryptResult>>() {
                    @Override
                    public Observable<? extends PANEncryptResult> call(Throwable throwable) {
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    public static class Request {
        @SerializedName("type")
        private String type;
        @SerializedName("data")
        private String data;

        /**
         * The payload is serialized to a string here, so the body carries JSON text inside the
         * "data" field rather than a nested object; for example, syncTime goes in as a number
         * inside that text.
         */
        public Request(String username, String password, String partnerAuthToken, long syncTime) {
            type = "android";
            try {
                JSONObject dataJSON = new JSONObject();
                dataJSON.put("loginType", "user");
                dataJSON.put("username", username);
                dataJSON.put("password", password);
                dataJSON.put("partnerAuthToken", partnerAuthToken);
                dataJSON.put("includePandoraOneInfo", true);
                dataJSON.put("includeAdAttributes", true);
                dataJSON.put("includeSubscriptionExpiration", true);
                dataJSON.put("includeStationArtUrl", true);
                dataJSON.put("returnStationList", true);
                dataJSON.put("returnGenreStations", true);
                dataJSON.put("syncTime", syncTime);

                data = dataJSON.toString();
            }
            catch (Exception e){
                // If building the JSON fails, the exception is only printed and data stays null,
                // but the request object is still created and then sent.
                e.printStackTrace();
            }
        }
    }
}
