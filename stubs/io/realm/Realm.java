// Stand-in for Realm (the Realm runtime is not served for the JVM): a Realm instance over the one
// in-memory store of the default configuration. Writes need a write transaction on the instance
// and go straight to the store (there is no rollback); a closed instance refuses every call.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {

    private static volatile boolean initialized;

    private boolean inTransaction;
    private boolean closed;

    private Realm() {
    }

    /** Sets up the default configuration. A fresh app process starts with an empty store. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        InMemoryStore.clear();
        initialized = true;
    }

    public static Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    @Override
    public void close() {
        closed = true;
        inTransaction = false;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction.");
        }
        inTransaction = false;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a deep copy of the object and returns the stored (managed) copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkWritable();
        checkNotNull(object);
        return (E) InMemoryStore.store(object, new IdentityHashMap<>());
    }

    /** Stores a deep copy of the object; the object itself stays unmanaged. */
    public void insert(RealmModel object) {
        checkWritable();
        checkNotNull(object);
        InMemoryStore.store(object, new IdentityHashMap<>());
    }

    /** Stores a deep copy of each object, in order. */
    public void insert(Collection<? extends RealmModel> objects) {
        checkWritable();
        checkNotNull(objects);
        IdentityHashMap<Object, Object> cache = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            checkNotNull(object);
            InMemoryStore.store(object, cache);
        }
    }

    /** An unmanaged deep copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        checkManaged(realmObject);
        return (E) InMemoryStore.detach(realmObject, new IdentityHashMap<>());
    }

    /** Unmanaged deep copies of stored objects, in order. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        IdentityHashMap<Object, Object> cache = new IdentityHashMap<>();
        for (E realmObject : realmObjects) {
            checkManaged(realmObject);
            copies.add((E) InMemoryStore.detach(realmObject, cache));
        }
        return copies;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkWritable() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkManaged(Object object) {
        if (object == null || !InMemoryStore.isManaged(object)) {
            throw new IllegalArgumentException(
                    "Only valid managed objects can be copied from Realm.");
        }
    }
}
