// Stand-in for Realm's RealmList (io.realm): a plain ArrayList, so Gson writes and reads it like any list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
