package com.rensalio.stamp.providers.pandora.api.models.login.available;

/**
 * Reply of test.checkLicensing. Nothing reads it, so it has no fields.
 */
public class PANAvailableResult {
}
