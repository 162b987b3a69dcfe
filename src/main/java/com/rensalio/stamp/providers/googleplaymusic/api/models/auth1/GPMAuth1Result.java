/*
 * Holds the values of the nine-line key=value login response; each setter takes one raw line and
 * stores only the text after its key, and each getter returns null (or 0) until its setter has
 * run.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.auth1;

import java.util.Arrays;
import java.util.List;

public class GPMAuth1Result {
    private String SID;
    private String LSID;
    private String Auth;
    private String Token;
    private List<String> services;
    private String firstName;
    private String lastName;
    private int GooglePlusUpdate;
    private String Email;

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        // For a line SID=abc, indexOf gives 0 and substring(4) keeps abc. If the key is absent,
        // indexOf gives -1 and substring(3) drops only the first three characters.
        this.SID = SID.substring(SID.indexOf("SID=") + 4);
    }

    public String getLSID() {
        return LSID;
    }

    public void setLSID(String LSID) {
        this.LSID = LSID.substring(LSID.indexOf("LSID=") + 5);
    }

    public String getAuth() {
        return Auth;
    }

    public void setAuth(String auth) {
        Auth = auth.substring(auth.indexOf("Auth=") + 5);
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token.substring(token.indexOf("Token=") + 6);
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(String services) {
        // Splits the value on commas into a fixed-size list backed by the array, so services=a,b
        // yields [a, b].
        this.services = Arrays.asList(services.substring(services.indexOf("services=") + 9).split(","));
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName.substring(firstName.indexOf("firstName=") + 10);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName.substring(lastName.indexOf("lastName=") + 9);
    }

    public int getGooglePlusUpdate() {
        return GooglePlusUpdate;
    }

    public void setGooglePlusUpdate(String googlePlusUpdate) {
        // Integer.valueOf throws NumberFormatException unless the text after the key is a whole
        // number; the boxed result is then unboxed into the int field.
        this.GooglePlusUpdate = Integer.valueOf(googlePlusUpdate.substring(googlePlusUpdate.indexOf("GooglePlusUpdate=") + 17));
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email.substring(email.indexOf("Email=") + 6);
    }
}
