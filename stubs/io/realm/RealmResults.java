// Stand-in for Realm (the Realm runtime is not served for the JVM): the result of
// RealmQuery.findAll, a read-only list of the matching stored objects taken when the query ran.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes these objects from the store and empties this list. True if any was deleted. */
    public boolean deleteAllFromRealm() {
        realm.checkWritable();
        boolean deleted = false;
        for (E row : rows) {
            deleted |= InMemoryStore.delete(row);
        }
        rows.clear();
        return deleted;
    }
}
