// Stand-in for Realm's Case (io.realm): whether RealmQuery.contains compares letters case-sensitively.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
