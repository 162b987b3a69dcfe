/*
 * Performs the second authentication step. It passes the token from the first step's result, the
 * username and the device and app settings held in `GooglePlayMusicApi.Config` to `service.auth2`,
 * and returns its observable unchanged, with no mapping or error handling.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.calls;

import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicApi;
import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicService;
import com.rensalio.stamp.providers.googleplaymusic.api.models.auth1.GPMAuth1Result;
import com.rensalio.stamp.providers.googleplaymusic.api.models.auth2.GPMAuth2Result;

import rx.Observable;

public class GPMAuth2 {
    public static Observable<GPMAuth2Result> call(final GooglePlayMusicService service,
                                                  final GooglePlayMusicApi.Config config,
                                                  final GPMAuth1Result auth1Result,
                                                  final String username) {
        // The arguments are positional, so their order must match the parameter order of
        // `GooglePlayMusicService.auth2`; swapping two config strings would still compile.
        return service.auth2(
                auth1Result.getToken(),
                config.app,
                config.device_country,
                config.accountType,
                config.androidId,
                username,
                config.lang,
                config.serv2,
                config.operatorCountry,
                config.source,
                config.sdk_version,
                config.has_permission);
    }
}
