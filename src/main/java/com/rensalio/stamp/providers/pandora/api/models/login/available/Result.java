/*
 * Holds one flag read from the JSON key isAllowed; because it is a primitive, it reads false when
 * the key is absent.
 */
package com.rensalio.stamp.providers.pandora.api.models.login.available;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("isAllowed")
    private boolean isAllowed;

    public boolean isAllowed() {
        return isAllowed;
    }

    public void setAllowed(boolean allowed) {
        isAllowed = allowed;
    }
}
