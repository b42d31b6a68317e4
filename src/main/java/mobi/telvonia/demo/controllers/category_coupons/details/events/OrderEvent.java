/*
 * An empty event with no fields, posted by OrderDialog when its order button is pressed.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.events;

public class OrderEvent {
}
