/*
 * Reads CSV files into playlists, one per file. Each playlist is titled with the file name minus a
 * trailing ".csv" and gets the file path as its source id. Each row is split by splitRow and
 * becomes a track through TrackRealmDAO.create, added with addUnprocessedTrack. The whole list is
 * parsed only when the returned Observable is subscribed.
 */
package com.rensalio.stamp.providers.csv.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;

import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

public class CSVDeserializeFile {


    public static Observable<RealmList<PlaylistRealm>> call(final List<File> files) {

        Callable<RealmList<PlaylistRealm>> callable = new Callable<RealmList<PlaylistRealm>>() {
            @Override
            public RealmList<PlaylistRealm> call() throws Exception {

                    RealmList<PlaylistRealm> output;

                    // A null file list gives a null result, not an empty list; an empty list gives
                    // an empty RealmList.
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

    private static PlaylistRealm deserializeCSVFile(File file){

        String playlistTitle = file.getName();
        // The check is case-sensitive: "Road Trip.csv" gives "Road Trip", but "Mix.CSV" keeps its
        // extension. Only the last suffix goes, so "a.csv.csv" gives "a.csv".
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
                // album, and any further columns are ignored. Rows with fewer columns, blank
                // lines too, are skipped.
                String[] data = splitRow(line);
                if (data.length < 4)
                    continue;
                // The arguments go in the order column 1, column 3, column 2, which is title,
                // album and author as asCSV writes them. Keep this order in step with
                // TrackRealmDAO.create's parameters.
                TrackRealm trackRealm = TrackRealmDAO.create(data[1], data[3], data[2]);

                if (trackRealm != null)
                    playlistRealm.addUnprocessedTrack(trackRealm);
            }

        } catch (Exception e) {
            // A read error ends parsing at that row. Tracks added so far stay, and the playlist is
            // still returned.
            e.printStackTrace();
        } finally {
            try {
                // br is null if the file could not be opened; the NullPointerException is caught
                // and logged.
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return playlistRealm;
    }

    /**
     * Splits a row at the commas outside double quotes. A field that begins with a quote runs to
     * the closing quote, and a doubled quote inside it stands for one; empty fields are kept.
     */
    private static String[] splitRow(String line) {
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted && c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                field.append(c);
                i++;
            } else if (quoted && c == '"') {
                quoted = false;
            } else if (c == '"' && field.length() == 0) {
                quoted = true;
            } else if (c == ',' && !quoted) {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        // The last field is added after the loop, so "a," gives two fields ("a" and "") and an
        // empty line gives one empty field.
        fields.add(field.toString());
        return fields.toArray(new String[0]);
    }
}
