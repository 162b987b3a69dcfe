/*
 * Carries the session's failed-track count; MigratorService posts it on EventBus after each failed
 * create, search or add step.
 */
package com.rensalio.stamp.events.migration;

public class NotMatchedUpdateEvent {
    private int notMatchedCount;

    public NotMatchedUpdateEvent(int notMatchedCount) {
        this.notMatchedCount = notMatchedCount;
    }

    public int getNotMatchedCount() {
        return notMatchedCount;
    }
}
