/*
 * Carries an auth token, a user id and a partner id together as one value. The constructor sets
 * all three and the class has no setters, so they never change afterwards; any of them may be
 * null.
 */
package com.rensalio.stamp.providers.pandora.api.models.login.finalresult;

public class PANFinalResult {

    private String authToken;
    private String userId;
    private String partnerId;

    public PANFinalResult(String authToken, String userId, String partnerId) {
        this.authToken = authToken;
        this.userId = userId;
        this.partnerId = partnerId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getPartnerId() {
        return partnerId;
    }
}
