/*
 * Asks the remote service whether it is available by calling isAvailable with the method name
 * "test.checkLicensing" and three empty strings for the remaining arguments, and returns that
 * result stream as it is.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.providers.pandora.api.PandoraService;
import com.rensalio.stamp.providers.pandora.api.models.login.available.PANAvailableResult;

import rx.Observable;
import rx.functions.Func1;

public class PANAvailable {
    public static Observable<PANAvailableResult> call(final PandoraService service){
        return service.isAvailable("test.checkLicensing", "", "", "")
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PANAvailableResult>>() {
                    @Override
                    public Observable<? extends PANAvailableResult> call(Throwable throwable) {
                        // Errors are only printed here; the same throwable is emitted again, so
                        // subscribers still receive the failure.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }
}
