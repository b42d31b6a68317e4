// Stand-in for Realm (the Realm runtime is not served for the JVM): a query over the stored
// objects of one model class. Conditions name Java fields (of the class or a superclass) and are
// checked when added; findAll/findFirst filter the store when called.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the objects whose integer field (byte, short, int or long, boxed or not) equals value. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        realm.checkOpen();
        Field field = InMemoryStore.field(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName
                    + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
        if (!isInteger(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + field.getType().getSimpleName() + ", expected an integer type.");
        }
        conditions.add(object -> {
            Object actual = read(field, object);
            if (actual == null || value == null) {
                return actual == value;
            }
            return ((Number) actual).longValue() == value.longValue();
        });
        return this;
    }

    /** The matching stored objects, in insertion order. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> matches = new ArrayList<>();
        for (Object row : InMemoryStore.rows(clazz)) {
            if (matches(row)) {
                matches.add((E) row);
            }
        }
        return new RealmResults<>(realm, matches);
    }

    /** The first matching stored object, or null. */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        realm.checkOpen();
        for (Object row : InMemoryStore.rows(clazz)) {
            if (matches(row)) {
                return (E) row;
            }
        }
        return null;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == short.class || type == Short.class
                || type == byte.class || type == Byte.class;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read field " + field.getName(), e);
        }
    }
}
