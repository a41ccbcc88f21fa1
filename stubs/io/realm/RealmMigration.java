// Stand-in for Realm's RealmMigration (io.realm): called when the stored file's version is older than the configured one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
