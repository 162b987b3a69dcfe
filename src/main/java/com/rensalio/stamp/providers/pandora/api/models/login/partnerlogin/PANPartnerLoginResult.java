/*
 * Gson model wrapping the partner login reply's result object, null when the reply has none.
 */
package com.rensalio.stamp.providers.pandora.api.models.login.partnerlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PANPartnerLoginResult {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
