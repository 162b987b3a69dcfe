/*
 * Holds a station list section with a checksum string, two error flags and a list of Station
 * entries, each bound by Gson to its JSON key.
 */
package com.rensalio.stamp.providers.pandora.api.models.login.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StationListResult {

    @SerializedName("checksum")
    @Expose
    private String checksum;
    @SerializedName("recentStationsMetaDataError")
    @Expose
    private Boolean recentStationsMetaDataError;
    @SerializedName("topStationsMetaDataError")
    @Expose
    private Boolean topStationsMetaDataError;
    /**
     * The explicit null initializer changes nothing: the list stays null when the JSON has no
     * stations key, so callers must check before iterating. When the key is present, Gson builds
     * the list from the JSON array.
     */
    @SerializedName("stations")
    @Expose
    private List<Station> stations = null;

    public Boolean getRecentStationsMetaDataError() {
        return recentStationsMetaDataError;
    }

    public void setRecentStationsMetaDataError(Boolean recentStationsMetaDataError) {
        this.recentStationsMetaDataError = recentStationsMetaDataError;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public Boolean getTopStationsMetaDataError() {
        return topStationsMetaDataError;
    }

    public void setTopStationsMetaDataError(Boolean topStationsMetaDataError) {
        this.topStationsMetaDataError = topStationsMetaDataError;
    }

    public List<Station> getStations() {
        return stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }
}
