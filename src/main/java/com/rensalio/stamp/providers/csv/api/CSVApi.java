package com.rensalio.stamp.providers.csv.api;

import android.os.Environment;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.ProviderApi;
import com.rensalio.stamp.providers.csv.api.calls.CSVAddTracksToPlaylist;
import com.rensalio.stamp.providers.csv.api.calls.CSVCreatePlaylist;
import com.rensalio.stamp.providers.csv.api.calls.CSVDeserializeFile;

import io.realm.RealmList;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * CSV files on the device. As a source, the files the user picked become playlists; as a target,
 * each playlist is written to its own file in the export folder, one "n,title,author,album" line
 * per track.
 */
public class CSVApi extends ProviderApi {

    private static final String EXPORT_DIR_NAME = "Stamp";

    private Config config;

    private List<File> files;

    @Override
    protected void init() {
        config = new Config(new File(Environment.getExternalStorageDirectory(), EXPORT_DIR_NAME).getPath(), ".csv");
        files = null;
    }

    /**
     * @param files the files to read as the source library
     */
    public void authorize(List<File> files) {
        this.files = files;
    }

    @Override
    public Observable<RealmList<PlaylistRealm>> getLibrary() {
        return CSVDeserializeFile.call(files);
    }

    @Override
    public Observable<PlaylistRealm> createPlaylist(PlaylistRealm playlist) {
        new File(config.targetDirPath).mkdirs();
        return CSVCreatePlaylist.call(config, playlist);
    }

    /**
     * A file takes any track: each one matches as it is.
     */
    @Override
    public Observable<TrackRealm> searchTrack(TrackRealm track) {
        return Observable.just(TrackRealmDAO.createUpdate(track.realmGet$sourceId()));
    }

    @Override
    public Observable<PlaylistRealm> addTracksToPlaylist(PlaylistRealm playlist, List<TrackRealm> tracks) {
        return CSVAddTracksToPlaylist.call(playlist, tracks);
    }

    public static class Config {
        public String targetDirPath;
        public String fileExt;

        public Config(String targetDirPath, String fileExt) {
            this.targetDirPath = targetDirPath;
            this.fileExt = fileExt;
        }
    }
}
