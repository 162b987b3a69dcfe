/*
 * Empty event that MigratorService posts on EventBus when it ends a non-premium run early.
 */
package com.rensalio.stamp.events.migration;

public class NoPremiumMigrationEndEvent {
}
