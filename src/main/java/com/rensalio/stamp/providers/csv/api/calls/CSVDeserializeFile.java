package com.rensalio.stamp.providers.csv.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;

import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

public class CSVDeserializeFile {


    /**
     * Turns each file into one playlist; a null list gives null and an empty list gives an empty
     * result.
     */
    public static Observable<RealmList<PlaylistRealm>> call(final List<File> files) {

        Callable<RealmList<PlaylistRealm>> callable = new Callable<RealmList<PlaylistRealm>>() {
            @Override
            public RealmList<PlaylistRealm> call() throws Exception {

                    RealmList<PlaylistRealm> output;

                    if (files == null) {
                        output = null;
                    } else {
                        output = new RealmList<>();

                        for (File file : files) {
                            PlaylistRealm playlist = deserializeCSVFile(file);
                            if (playlist != null)
                                output.add(playlist);
                        }
                    }

                    return output;

            }
        };

        return Observable.fromCallable(callable).onErrorResumeNext(new Func1<Throwable, Observable<? extends RealmList<PlaylistRealm>>>() {
            @Override
            public Observable<? extends RealmList<PlaylistRealm>> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }

    /**
     * The playlist title is the file name without a trailing ".csv", so "road.csv" becomes "road";
     * any other extension stays in the title.
     */
    private static PlaylistRealm deserializeCSVFile(File file){

        String playlistTitle = file.getName();
        if (playlistTitle.endsWith(".csv")){
            playlistTitle = playlistTitle.substring(0, playlistTitle.lastIndexOf(".csv"));
        }

        //Create playlist
        PlaylistRealm playlistRealm = PlaylistRealmDAO.create(playlistTitle);
        playlistRealm.setSourceId(file.getPath());

        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {

                // Column 0, the row number, is skipped; columns 1 to 3 are title, author and
                // album, and any further columns are ignored.
                String[] data = line.split(",");
                TrackRealm trackRealm = TrackRealmDAO.create(data[1], data[3], data[2]);

                // Tracks that TrackRealmDAO does not create are skipped.
                if (trackRealm != null)
                    playlistRealm.addUnprocessedTrack(trackRealm);
            }

        } catch (Exception e) {
            // Errors are logged and not thrown, so one unreadable file does not stop the others.
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return playlistRealm;
    }
}
