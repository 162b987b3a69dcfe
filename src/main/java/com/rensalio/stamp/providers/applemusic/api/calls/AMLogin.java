/*
 * Reads the user's storefront from the API and emits the first entry of the response, or null when
 * the response or its data list is missing or empty. Request failures are printed and then passed
 * on unchanged.
 */
package com.rensalio.stamp.providers.applemusic.api.calls;

import com.rensalio.stamp.providers.applemusic.api.AppleMusicService;
import com.rensalio.stamp.providers.applemusic.api.models.login.AMLoginResult;
import com.rensalio.stamp.providers.applemusic.api.models.login.StoreFront;

import rx.Observable;
import rx.functions.Func1;

public class AMLogin {
    public static Observable<StoreFront> call(AppleMusicService service) {
        return service.login()
            .map(new Func1<AMLoginResult, StoreFront>() {
                @Override
                public StoreFront call(AMLoginResult amLoginResult) {
                    // Only the first storefront is used; any further entries are ignored.
                    return amLoginResult != null && amLoginResult.getData() != null && !amLoginResult.getData().isEmpty() ? amLoginResult.getData().get(0) : null;
                }
            })
            .onErrorResumeNext(new Func1<Throwable, Observable<? extends StoreFront>>() {
                @Override
                public Observable<? extends StoreFront> call(Throwable throwable) {
                    throwable.printStackTrace();
                    return Observable.<StoreFront>error(throwable);
                }
            });
    }
}
