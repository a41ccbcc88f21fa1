// Stand-in for Realm's RealmResults (io.realm): a list of the stored objects a query matched.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    private final RealmStore store;

    RealmResults(RealmStore store, Collection<E> rows) {
        super(rows);
        this.store = store;
    }

    public void deleteAllFromRealm() {
        store.delete(this);
        clear();
    }
}
