// Stand-in for Realm's RealmObject (io.realm): base of the model classes; a stored object knows its store so it can delete itself.
package io.realm;

import java.util.Collections;

public abstract class RealmObject {
    /** Set on objects held by a store; transient, so Gson neither writes nor copies it. */
    transient RealmStore realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realmStore.delete(Collections.singletonList(this));
    }
}
