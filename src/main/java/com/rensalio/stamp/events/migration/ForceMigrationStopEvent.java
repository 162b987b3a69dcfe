/*
 * A class with no fields, so an instance carries no data beyond its type.
 */
package com.rensalio.stamp.events.migration;

public class ForceMigrationStopEvent {
}
