// Stand-in for Realm (the Realm runtime is not served for the JVM): the base class of model
// classes. It holds no state; whether an object is stored ("managed") is kept by the in-memory
// store (see InMemoryStore).
package io.realm;

public abstract class RealmObject implements RealmModel {
}
