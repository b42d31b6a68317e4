/*
 * Immutable holder for one active flag, fixed at construction.
 */
package app.model;

public class ActiveFlag {

    private boolean active;

    public ActiveFlag(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

}
