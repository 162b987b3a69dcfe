/*
 * Runs the first auth call with the caller's credentials and every device field taken from the
 * Config, and returns the Observable without subscribing to it.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.calls;

import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicApi;
import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicService;
import com.rensalio.stamp.providers.googleplaymusic.api.models.auth1.GPMAuth1Result;

import rx.Observable;

/**
 * First authentication step: exchanges the account's email and password for a master token,
 * using the fixed device settings from the config.
 */
public class GPMAuth1 {
    public static Observable<GPMAuth1Result> call(final GooglePlayMusicService service,
                                                  final GooglePlayMusicApi.Config config,
                                                  final String username,
                                                  final String password) {
        // The arguments must follow auth1's parameter order exactly: the compiler checks only
        // types, so swapping two String or two int config values would send each under the other's
        // form field.
        return service.auth1(
                username,
                password,
                config.androidId,
                config.device_country,
                config.accountType,
                config.lang,
                config.add_account,
                config.serv,
                config.operatorCountry,
                config.source,
                config.sdk_version,
                config.has_permission);
    }
}
