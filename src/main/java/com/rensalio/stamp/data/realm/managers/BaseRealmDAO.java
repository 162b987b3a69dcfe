/*
 * Null and open-Realm guards for the DAO subclasses: false as soon as the Realm is null or closed,
 * or any argument is null.
 */
package com.rensalio.stamp.data.realm.managers;

import io.realm.Realm;

public abstract class BaseRealmDAO {
    protected static boolean isValid(Realm realm, Object... params) {
        return realm != null && !realm.isClosed() && isValid(params);
    }

    protected static boolean isValid(Object... params) {
        for (Object param : params) {
            if (param == null) return false;
        }
        return true;
    }
}
