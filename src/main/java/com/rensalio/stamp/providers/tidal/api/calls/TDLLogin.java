/*
 * Logs in through the service with a username, password and a fixed string, passing the login
 * result through; failures are printed and re-emitted unchanged.
 */
package com.rensalio.stamp.providers.tidal.api.calls;

import com.rensalio.stamp.providers.tidal.api.TidalService;
import com.rensalio.stamp.providers.tidal.api.models.login.TDLLoginResult;

import rx.Observable;
import rx.functions.Func1;

public class TDLLogin {
    public static Observable<TDLLoginResult> call(TidalService service, String username, String password) {
        return service.login(username, password, "1.19.3--20")

                .onErrorResumeNext(new Func1<Throwable, Observable<? extends TDLLoginResult>>() {
                    @Override
                    public Observable<? extends TDLLoginResult> call(Throwable throwable) {
                        // The error is not swallowed; the subscriber receives the same throwable.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }
}
