package app.shared.core.events;

/**
 * A general app event.
 */
public class AppEvent {
}
