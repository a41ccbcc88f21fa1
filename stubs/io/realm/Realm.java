// Stand-in for Realm (io.realm): a small working replacement, since Realm's native engine can't load on the JVM.
// Every instance of one configuration works on one shared in-process store (RealmStore), saved as JSON in the app's files dir.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm implements java.io.Closeable {
    private static Context context;
    /** Async transactions run here one at a time, in the order they were started. */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "realm-writer");
        thread.setDaemon(true);
        return thread;
    });

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void init(Context context) {
        Realm.context = context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (context == null) {
            throw new IllegalStateException("Call Realm.init(Context) before Realm.getInstance().");
        }
        // Usable from any thread, unlike Realm's thread-confined instances.
        return new Realm(RealmStore.open(context, configuration));
    }

    /** Nothing to release: an instance only points at the shared store. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(store, type);
    }

    public void insertOrUpdate(RealmObject object) {
        store.insertOrUpdate(Collections.singletonList(object));
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        store.insertOrUpdate(objects);
    }

    public void delete(Class<? extends RealmObject> type) {
        store.delete(type);
    }

    /** A detached deep copy, not tied to the store. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return store.copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(store.copy(object));
        }
        return copies;
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    /**
     * Runs the transaction on the writer thread, saves the store, then posts onSuccess to the
     * calling thread's Looper (the main Looper when the caller has none).
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        // With onSuccess set, Realm throws on a thread without a Looper; this stub falls back to
        // the main one.
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        WRITER.execute(() -> {
            store.write(transaction, this);
            if (onSuccess != null) {
                handler.post(onSuccess::onSuccess);
            }
        });
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
