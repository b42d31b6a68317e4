/*
 * Immutable holder for one enabled flag, fixed at construction.
 */
package app.model;

public class EnabledFlag {

    private boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
