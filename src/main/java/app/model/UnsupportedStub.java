package app.model;

/**
 * Calling isSupported never yields a value; it throws every time.
 */
public class UnsupportedStub {

    public boolean isSupported() {
        // Always fails with a NullPointerException
        throw null;
    }

}
