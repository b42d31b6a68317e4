package mobi.telvonia.demo.controllers.stamps.details.events;

/**
 * Asks the stamp card to open the coupons its full card granted.
 */
public class CouponsRequestEvent {
}
