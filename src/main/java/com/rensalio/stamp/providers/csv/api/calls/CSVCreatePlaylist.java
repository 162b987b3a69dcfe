/*
 * Creates an empty playlist file in the configured directory, named from the trimmed title plus
 * the configured extension, and records it through PlaylistRealmDAO.createUpdate keyed by the
 * file's path. The work runs only on subscription, and any exception is logged and re-emitted as
 * an error.
 */
package com.rensalio.stamp.providers.csv.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.csv.api.CSVApi;
import com.rensalio.stamp.utils.Trimmer;

import java.io.File;
import java.util.Random;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

public class CSVCreatePlaylist {

    public static Observable<PlaylistRealm> call(final CSVApi.Config config, PlaylistRealm playlistRO) {
        final String title = playlistRO.getTitle();

        Callable<PlaylistRealm> callable = new Callable<PlaylistRealm>() {
            @Override
            public PlaylistRealm call() throws Exception {
                //Check name

                String playlistTitleTrim = Trimmer.trimForFile(title);

                File f = new File(config.targetDirPath, playlistTitleTrim + config.fileExt);
                // While the name is taken, a random int is appended and the check is repeated. For
                // example "Mix" with ".csv" can become "Mix-1234.csv", since a negative number
                // keeps its minus sign.
                while (f.exists()) {
                    f = new File(config.targetDirPath, playlistTitleTrim + new Random().nextInt() + config.fileExt);
                }
                // The boolean result is not checked; an IOException from this call reaches the
                // error handler below.
                f.createNewFile();

                return PlaylistRealmDAO.createUpdate(f.getPath());
            }
        };

        return Observable.fromCallable(callable).onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
            @Override
            public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });


    }
}
