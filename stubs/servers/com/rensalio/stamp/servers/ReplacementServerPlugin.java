/*
 * Part of the replacement servers (see ReplacementServer). Robolectric calls it at the start of each
 * test environment's set-up, before it creates the Application: the trust store must hold the
 * server's CA before the app builds its HTTP clients.
 */
package com.rensalio.stamp.servers;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class ReplacementServerPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            ReplacementServer.ensureCertificates();
        } catch (Exception e) {
            throw new IllegalStateException("replacement server certificates", e);
        }
    }
}
