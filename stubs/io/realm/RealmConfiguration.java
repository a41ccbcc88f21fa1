// Stand-in for Realm's RealmConfiguration (io.realm): which file, seed asset, schema version and migration a Realm uses.
package io.realm;

public class RealmConfiguration {
    final String name = "default.realm";
    final String assetFile;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        assetFile = builder.assetFile;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {
        private String assetFile;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
        }

        /** Nothing to do: the store rewrites its whole file on every save. */
        public Builder compactOnLaunch() {
            return this;
        }

        /** Asset that seeds a store whose file does not exist yet. */
        public Builder assetFile(String assetFile) {
            this.assetFile = assetFile;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
