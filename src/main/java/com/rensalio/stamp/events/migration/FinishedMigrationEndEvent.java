/*
 * Empty event that MigratorService posts on EventBus whenever it ends a run as finished.
 */
package com.rensalio.stamp.events.migration;

public class FinishedMigrationEndEvent {
}
