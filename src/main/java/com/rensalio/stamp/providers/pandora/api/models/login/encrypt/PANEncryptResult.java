package com.rensalio.stamp.providers.pandora.api.models.login.encrypt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the helper's encrypt/: the encrypted userLogin body, sent on as text.
 */
public class PANEncryptResult {

    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
