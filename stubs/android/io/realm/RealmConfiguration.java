/*
 * Stands in for Realm's io.realm.RealmConfiguration (Realm itself cannot run here: its native core
 * is not available). The stand-in keeps one in-memory store per process and no schema, so a
 * configuration holds nothing: what RealmManager sets is neither kept nor acted on.
 */
package io.realm;

/**
 * Settings a Realm is opened with.
 */
public class RealmConfiguration {

    private RealmConfiguration() {
    }

    /**
     * Builds a configuration.
     */
    public static class Builder {

        /**
         * @param schemaVersion the version of the stored schema; the stand-in has none
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /**
         * The stand-in has no schema to migrate.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
