// Stand-in for Realm (the Realm runtime is not served for the JVM): the marker interface of model
// classes, the bound of the model type parameters of Realm, RealmQuery and RealmObject.
package io.realm;

public interface RealmModel {
}
