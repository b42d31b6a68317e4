package app.core.data.events;

/**
 * Posted when the stored coupons changed: the coupon lists rebind.
 */
public class CouponsChangedEvent {
}
