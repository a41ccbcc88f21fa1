// Stand-in for Realm (io.realm): the in-process object store that all Realm instances of one file share, saved as a JSON document
// {"version": <schema version>, "tables": {"<class>": [ {<fields>}, ... ], ...}} after every transaction.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RealmStore {
    /** Nulls are written so they read back as null, not as the field's default; dates are epoch milliseconds. */
    private static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .serializeSpecialFloatingPointValues()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date date) throws IOException {
                    out.value(date.getTime());
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    return new Date(in.nextLong());
                }
            }.nullSafe())
            .create();
    /** One store per file path. */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final File file;
    private long version;
    /** Tables as read from the file, each turned into objects when its class is first used. */
    private JsonObject unread;
    /** Objects per table, keyed by primary key (a fresh key per object for classes without one), in insertion order. */
    private final Map<String, Map<Object, RealmObject>> tables = new HashMap<>();

    /**
     * Opens the store of the configuration's file in the app's files dir. A missing file is seeded from
     * the configuration's asset (same format) if it names one; an older version is migrated first.
     */
    static RealmStore open(Context context, RealmConfiguration configuration) {
        File file = new File(context.getFilesDir(), configuration.name);
        synchronized (STORES) {
            RealmStore store = STORES.get(file.getAbsolutePath());
            if (store == null) {
                store = new RealmStore(file, context, configuration);
                STORES.put(file.getAbsolutePath(), store);
            }
            return store;
        }
    }

    private RealmStore(File file, Context context, RealmConfiguration configuration) {
        this.file = file;
        try {
            if (file.exists()) {
                load(new FileInputStream(file));
            } else if (configuration.assetFile != null) {
                load(context.getAssets().open(configuration.assetFile));
            } else {
                version = configuration.schemaVersion;
                unread = new JsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (version < configuration.schemaVersion && configuration.migration != null) {
            configuration.migration.migrate(new DynamicRealm(new RealmSchema(unread.keySet())),
                    version, configuration.schemaVersion);
        }
        version = configuration.schemaVersion;
        save();
    }

    /** Runs a transaction under the store's lock and saves it; if it throws, the store goes back to the saved state. */
    synchronized void write(Realm.Transaction transaction, Realm realm) {
        try {
            transaction.execute(realm);
        } catch (RuntimeException e) {
            try {
                load(new FileInputStream(file));
            } catch (IOException loadFailure) {
                e.addSuppressed(loadFailure);
            }
            throw e;
        }
        save();
    }

    synchronized List<RealmObject> rows(Class<?> type) {
        return new ArrayList<>(table(type).values());
    }

    synchronized void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            store(copy(object));
        }
    }

    synchronized void delete(Class<?> type) {
        unread.remove(tableName(type));
        tables.put(tableName(type), new LinkedHashMap<>());
    }

    synchronized void delete(Collection<?> objects) {
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        doomed.addAll(objects);
        for (Map<Object, RealmObject> table : tables.values()) {
            table.values().removeIf(doomed::contains);
        }
    }

    /** A deep copy through JSON, so it shares nothing with the store. */
    @SuppressWarnings("unchecked")
    synchronized <T> T copy(T object) {
        return (T) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored fields of a model class (the Kotlin properties' backing fields), superclasses included. */
    private static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object key(RealmObject object) {
        Field primaryKey = primaryKey(object.getClass());
        return primaryKey == null ? new Object() : get(primaryKey, object);
    }

    /** The @RealmClass name if given, as Realm names its tables, else the simple class name. */
    private static String tableName(Class<?> type) {
        RealmClass realmClass = type.getAnnotation(RealmClass.class);
        return realmClass != null && !realmClass.value().isEmpty() ? realmClass.value() : type.getSimpleName();
    }

    private Map<Object, RealmObject> table(Class<?> type) {
        String name = tableName(type);
        Map<Object, RealmObject> table = tables.get(name);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(name, table);
            JsonElement rows = unread.remove(name);
            if (rows != null) {
                for (JsonElement row : rows.getAsJsonArray()) {
                    RealmObject object = (RealmObject) GSON.fromJson(row, type);
                    link(object);
                    object.realmStore = this;
                    table.put(key(object), object);
                }
            }
        }
        return table;
    }

    /**
     * Stores a detached object and, as Realm does, the objects it links to. An object whose primary key
     * is already stored updates that stored object in place, so every link to it sees the change.
     */
    @SuppressWarnings("unchecked")
    private RealmObject store(RealmObject object) {
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                set(field, object, store((RealmObject) value));
            } else if (value instanceof RealmList) {
                ListIterator<Object> items = ((RealmList<Object>) value).listIterator();
                while (items.hasNext()) {
                    Object item = items.next();
                    if (item instanceof RealmObject) {
                        items.set(store((RealmObject) item));
                    }
                }
            }
        }
        Map<Object, RealmObject> table = table(object.getClass());
        Object key = key(object);
        RealmObject stored = table.get(key);
        if (stored == null) {
            object.realmStore = this;
            table.put(key, object);
            return object;
        }
        for (Field field : fields(object.getClass())) {
            set(field, stored, get(field, object));
        }
        return stored;
    }

    /** Points a just-read object's links at the stored objects with the same primary key, as Realm links do. */
    private void link(RealmObject object) {
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject && primaryKey(value.getClass()) != null) {
                RealmObject stored = table(value.getClass()).get(key((RealmObject) value));
                if (stored != null) {
                    set(field, object, stored);
                }
            }
        }
    }

    private void load(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject document = GSON.fromJson(reader, JsonObject.class);
            version = document.get("version").getAsLong();
            unread = document.getAsJsonObject("tables");
        }
        tables.clear();
    }

    private void save() {
        JsonObject saved = new JsonObject();
        for (Map.Entry<String, JsonElement> table : unread.entrySet()) {
            saved.add(table.getKey(), table.getValue());
        }
        for (Map.Entry<String, Map<Object, RealmObject>> table : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject row : table.getValue().values()) {
                rows.add(GSON.toJsonTree(row));
            }
            saved.add(table.getKey(), rows);
        }
        JsonObject document = new JsonObject();
        document.addProperty("version", version);
        document.add("tables", saved);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(document, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
