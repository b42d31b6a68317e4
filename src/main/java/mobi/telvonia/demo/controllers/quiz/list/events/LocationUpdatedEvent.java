package mobi.telvonia.demo.controllers.quiz.list.events;

/**
 * Posted when the device's location changed: rows showing a distance recompute it.
 */
public class LocationUpdatedEvent {
}
