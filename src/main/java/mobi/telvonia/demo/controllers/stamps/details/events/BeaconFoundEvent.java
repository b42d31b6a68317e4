package mobi.telvonia.demo.controllers.stamps.details.events;

/**
 * Posted by BeaconScanner when the nearest beacon is the campaign's own.
 */
public class BeaconFoundEvent {
}
