// Stand-in for Realm's RealmSchema (io.realm): records the classes a migration creates; the stored tables are known from the start.
package io.realm;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(Set<String> storedClassNames) {
        for (String className : storedClassNames) {
            classes.put(className, new RealmObjectSchema(className));
        }
    }

    /** Null when the class is neither stored nor created, as in Realm. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }
}
