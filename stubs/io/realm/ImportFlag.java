// Stand-in for Realm (the Realm runtime is not served for the JVM): the flags of
// Realm.copyToRealm. The in-memory store writes every field anyway, so the flag changes nothing.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
