/*
 * Gson model for a JSON reply whose mutate_response array is bound to mutateResponse by
 * @SerializedName. The list is initialised empty, so an absent key still leaves a non-null list,
 * though setMutateResponse can replace it with null.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.createplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GPMCreatePlaylistResult {

    @SerializedName("mutate_response")
    @Expose
    private List<MutateResponse> mutateResponse = new ArrayList<MutateResponse>();

    /**
     *
     * @return
     * The mutateResponse
     */
    public List<MutateResponse> getMutateResponse() {
        return mutateResponse;
    }

    /**
     *
     * @param mutateResponse
     * The mutate_response
     */
    public void setMutateResponse(List<MutateResponse> mutateResponse) {
        this.mutateResponse = mutateResponse;
    }

}
