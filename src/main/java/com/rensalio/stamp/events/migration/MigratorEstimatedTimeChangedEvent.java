/*
 * Immutable event carrying an estimated-time text and a millisecond value, both fixed at
 * construction and read back through getters.
 */
package com.rensalio.stamp.events.migration;

public class MigratorEstimatedTimeChangedEvent {
    private String timeString;
    private long timeMillis;

    public MigratorEstimatedTimeChangedEvent(String timeString, long timeMillis) {
        this.timeString = timeString;
        this.timeMillis = timeMillis;
    }

    public String getTimeString() {
        return timeString;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
