/*
 * Writes a playlist's tracks as CSV rows to the file named by the playlist's target id, then
 * records the playlist through PlaylistRealmDAO.createUpdate. The tracks are copied with
 * copyFromRealm on the calling thread before any work is deferred, so the callable only touches
 * the copied objects. The file is written only when the returned Observable is subscribed. asCSV
 * builds each row and asField quotes each value. A write failure yields a null item, while an
 * exception from createUpdate is logged and re-emitted as an error.
 */
package com.rensalio.stamp.providers.csv.api.calls;

import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;

import io.realm.Realm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

public class CSVAddTracksToPlaylist {

    public static Observable<PlaylistRealm> call(PlaylistRealm playlist, List<TrackRealm> tracksUnmanaged) {

        // Read before the callable runs; the same string is both the output file path and the key
        // given to createUpdate.
        String targetId = playlist.getTargetId();

        Realm realm = RealmManager.open();
        List<TrackRealm> tracks;
        try {
            // The Realm is opened only for the copy and closed in finally, so it is not held open
            // until subscription.
            tracks = realm.copyFromRealm(tracksUnmanaged);
        } finally {
            RealmManager.close(realm);
        }

        Callable<PlaylistRealm> callable = new Callable<PlaylistRealm>() {
            @Override
            public PlaylistRealm call() throws Exception {

                File file = new File(targetId);
                BufferedWriter bw = null;
                try {
                    bw = new BufferedWriter(new FileWriter(file));

                    // Row numbers start at 1 and rise by one per track, so the third track is
                    // written as "3,title,author,album".
                    int i = 1;
                    for (TrackRealm track : tracks) {
                        bw.write(asCSV(i, track));
                        bw.newLine();
                        i++;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // The callable returns null here, so the subscriber gets a null item instead
                    // of an error, and createUpdate is skipped.
                    return null;
                } finally {
                    try {
                        // If the FileWriter constructor threw, bw is still null; the resulting
                        // NullPointerException is caught and logged by the inner catch.
                        bw.flush();
                        bw.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return PlaylistRealmDAO.createUpdate(targetId);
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

    /**
     * Columns are row number, title, author and album in that order; CSVDeserializeFile reads
     * title, author and album from columns 1, 2 and 3.
     */
    private static String asCSV(int id, TrackRealm track){
        return String.valueOf(id) + "," +
                asField(track.getTitle()) + "," +
                asField(track.getAuthor()) + "," +
                asField(track.getAlbum());
    }

    /**
     * A value with a comma or a quote goes in quotes, its quotes doubled, so it reads back as one
     * column.
     */
    private static String asField(String value){
        // A null value comes out as the text "null". Example: He said "hi", is written as "He said
        // ""hi"",".
        if (value == null || (!value.contains(",") && !value.contains("\"")))
            return String.valueOf(value);
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }
}
