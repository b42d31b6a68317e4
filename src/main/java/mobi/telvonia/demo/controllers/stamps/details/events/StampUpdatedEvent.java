package mobi.telvonia.demo.controllers.stamps.details.events;

/**
 * Posted when the coupon screen is left, so the stamp card beneath can take the screen back.
 */
public class StampUpdatedEvent {
}
