/*
 * Retrofit endpoints on the helper host, used only during login: the partner login's sync time is
 * posted to decrypt_sync_time/, then the credentials with the adjusted time are posted to
 * encrypt/.
 */
package com.rensalio.stamp.providers.pandora.api;

import com.rensalio.stamp.providers.pandora.api.calls.PANDescrypt;
import com.rensalio.stamp.providers.pandora.api.calls.PANEncrypt;
import com.rensalio.stamp.providers.pandora.api.models.login.descrypt.PANDescryptResult;
import com.rensalio.stamp.providers.pandora.api.models.login.encrypt.PANEncryptResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PandoraHelperService {
    @POST("encrypt/")
    Observable<PANEncryptResult> encrypt(@Body PANEncrypt.Request body);

    @POST("decrypt_sync_time/")
    Observable<PANDescryptResult> descryptSyncTime(@Body PANDescrypt.Request body);
}
