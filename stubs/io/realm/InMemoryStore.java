// Stand-in for Realm (the Realm runtime is not served for the JVM): the one in-memory store of the
// default configuration, shared by every Realm instance of the process. It keeps, per model class,
// the stored ("managed") objects in insertion order, and deep-copies object graphs into and out of
// the store by reflection.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class InMemoryStore {

    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static final Set<Object> MANAGED = Collections.newSetFromMap(new IdentityHashMap<>());

    private InMemoryStore() {
    }

    static synchronized void clear() {
        TABLES.clear();
        MANAGED.clear();
    }

    static synchronized boolean isManaged(Object object) {
        return MANAGED.contains(object);
    }

    /** The stored objects of exactly this class, in insertion order (a snapshot). */
    static synchronized List<Object> rows(Class<?> clazz) {
        List<Object> rows = TABLES.get(clazz);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    /**
     * Stores a deep copy of the graph and returns the stored root. Objects already managed are
     * linked as they are; each unmanaged model object of the graph is stored once, in the table of
     * its own class. The cache maps unmanaged originals to their stored copies.
     */
    static synchronized Object store(Object object, Map<Object, Object> cache) {
        return copy(object, true, cache);
    }

    /** An unmanaged deep copy of a managed graph. The cache maps stored objects to their copies. */
    static synchronized Object detach(Object object, Map<Object, Object> cache) {
        return copy(object, false, cache);
    }

    /** Removes the object from its table. Returns false when it was not stored. */
    static synchronized boolean delete(Object object) {
        if (!MANAGED.remove(object)) {
            return false;
        }
        List<Object> rows = TABLES.get(object.getClass());
        if (rows != null) {
            rows.removeIf(row -> row == object);
        }
        return true;
    }

    /** The field Realm would query by this name: an instance field of the class or a superclass. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && isPersisted(f)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Object copy(Object object, boolean toStore, Map<Object, Object> cache) {
        if (toStore && MANAGED.contains(object)) {
            return object;
        }
        Object done = cache.get(object);
        if (done != null) {
            return done;
        }
        Object copy = newInstance(object.getClass());
        cache.put(object, copy);
        if (toStore) {
            TABLES.computeIfAbsent(copy.getClass(), k -> new ArrayList<>()).add(copy);
            MANAGED.add(copy);
        }
        try {
            for (Class<?> c = object.getClass(); c != null && c != RealmObject.class
                    && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!isPersisted(f)) {
                        continue;
                    }
                    f.setAccessible(true);
                    f.set(copy, copyValue(f.get(object), f.getType(), toStore, cache));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass().getName(), e);
        }
        return copy;
    }

    private static Object copyValue(Object value, Class<?> type, boolean toStore,
            Map<Object, Object> cache) {
        if (value instanceof RealmModel) {
            return copy(value, toStore, cache);
        }
        if (value instanceof List) {
            List<Object> list;
            if (type.isAssignableFrom(RealmList.class)) {
                list = new RealmList<>();
            } else if (type.isAssignableFrom(ArrayList.class)) {
                list = new ArrayList<>();
            } else {
                return value;
            }
            for (Object element : (List<?>) value) {
                list.add(element instanceof RealmModel ? copy(element, toStore, cache)
                        : copyValue(element, Object.class, toStore, cache));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** Realm keeps neither static nor transient fields, nor those marked @Ignore. */
    private static boolean isPersisted(Field f) {
        int m = f.getModifiers();
        return !Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                && !f.isAnnotationPresent(io.realm.annotations.Ignore.class);
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm model class " + clazz.getName()
                    + " needs a no-argument constructor", e);
        }
    }
}
