package com.rensalio.stamp.providers.pandora.api.models.login.available;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of test.checkLicensing. Nothing reads it.
 */
public class PANAvailableResult {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
