// Stand-in for Realm (the Realm runtime is not served for the JVM): the list type of model fields.
// A plain ArrayList with a no-arg constructor, so Gson can create and fill it.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
