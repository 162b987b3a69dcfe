package com.rensalio.stamp.deeplinking;

import android.content.Intent;
import android.support.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Indicates the deeplinking types of Stamp App
 */

public class StampAppDeeplink implements Serializable {

    /**
     * Annotation for deeplink types
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.APPLE_MUSIC_LOGIN, Type.UNKNOWN})
    public @interface Type {
        int APPLE_MUSIC_LOGIN   = 1;
        int UNKNOWN             = 99999;
    }

    public static final String PREFIX = "stampapp://";

    /**
     * Defaults to 0, which is not a Type constant, but obtain sets it on every object it returns.
     */
    private @Type int type;

    private Map<String, String> params;

    public StampAppDeeplink() {
        params = new HashMap<>();
    }

    public @Type int getType() {
        return type;
    }

    /**
     * Returns null for a key that was absent or had no '=' in the URI.
     */
    public String getParamValue(String key) {
        return params.get(key);
    }

    public static StampAppDeeplink obtain(Intent intent) {
        StampAppDeeplink deeplink = null;

        if (intent != null
            && intent.getData() != null
            && intent.getData().toString().startsWith(PREFIX)) {

            String path = intent.getData().toString().substring(PREFIX.length());
            deeplink = new StampAppDeeplink();

            // Obtain type
            String routeToFilter = path.contains("?")
                ? path.substring(0, path.indexOf("?"))
                : path;

            // Routes must match exactly, so apple/login/ or Apple/login fall to UNKNOWN.
            switch (routeToFilter) {
                case "apple/login":
                    deeplink.type = Type.APPLE_MUSIC_LOGIN;
                    break;
                default:
                    deeplink.type = Type.UNKNOWN;
                    break;
            }

            // Obtain params
            String paramsString = path.contains("?")
                ? path.substring(path.indexOf("?") + 1)
                : null;

            // For a URI ending in '?', paramsString is empty; splitting gives one empty pair with
            // no '=', so the map stays empty.
            if (paramsString != null) {
                String[] paramsPairs = paramsString.split("&");

                for (String pair : paramsPairs) {
                    // Split only on the first '=' so values may contain '='
                    String[] param = pair.split("=", 2);
                    if (param.length == 2) {
                        deeplink.params.put(param[0], param[1]);
                    }
                }
            }
        }

        return deeplink;
    }

}
