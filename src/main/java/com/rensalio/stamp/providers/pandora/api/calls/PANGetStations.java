/*
 * Turns the stations already held in the config into local playlist records once the web service's
 * getStations call emits. The emitted value itself is ignored: the result is read from
 * config.stations at that moment. Each Station is converted with PlaylistRealmDAO, and any it
 * returns null for is left out. Errors are printed and emitted again.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.pandora.api.PandoraApi;
import com.rensalio.stamp.providers.pandora.api.PandoraWebService;
import com.rensalio.stamp.providers.pandora.api.models.login.login.Station;

import io.realm.RealmList;

import rx.Observable;
import rx.functions.Func1;

public class PANGetStations {
    public static Observable<RealmList<PlaylistRealm>> call(PandoraWebService service, final PandoraApi.Config config){
        return service.getStations().map(new Func1<Void, RealmList<PlaylistRealm>>() {
                @Override
                public RealmList<PlaylistRealm> call(Void aVoid) {
                    // Without stations the emitted item is null rather than an empty list, so
                    // subscribers must handle null; an empty stations list still gives an empty
                    // list.
                    if(config.stations == null)
                        return null;

                    RealmList<PlaylistRealm> output = new RealmList<>();
                    for (Station station : config.stations) {
                        PlaylistRealm playlist = PlaylistRealmDAO.create(station);

                        if (playlist != null)
                            output.add(playlist);
                    }

                    return output;
                }
            }).onErrorResumeNext(new Func1<Throwable, Observable<? extends RealmList<PlaylistRealm>>>() {
            @Override
            public Observable<? extends RealmList<PlaylistRealm>> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }
}
