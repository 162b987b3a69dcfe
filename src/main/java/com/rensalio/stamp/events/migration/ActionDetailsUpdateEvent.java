package com.rensalio.stamp.events.migration;

/**
 * Holds a string information to show during migration UI.
 */
public class ActionDetailsUpdateEvent {
    private String details;

    /**
     * Posted by MigratorService with the current track's details just before that track is
     * searched.
     */
    public ActionDetailsUpdateEvent(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
