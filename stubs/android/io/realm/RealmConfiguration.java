/*
 * Stands in for Realm's io.realm.RealmConfiguration (Realm itself cannot run here: its native core
 * is not available). The stand-in keeps one in-memory store per process and no schema, so a
 * configuration only records what RealmManager sets; nothing is migrated or deleted because of it.
 */
package io.realm;

/**
 * Settings a Realm is opened with.
 */
public class RealmConfiguration {

    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    /**
     * Builds a configuration. As in Realm, Realm.init must have run first.
     */
    public static class Builder {

        private long schemaVersion = 0;
        private boolean deleteRealmIfMigrationNeeded = false;

        public Builder() {
            Realm.checkInitialized();
        }

        /**
         * @param schemaVersion the version of the stored schema; only recorded here
         */
        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * Only recorded here: the stand-in has no schema to migrate.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
