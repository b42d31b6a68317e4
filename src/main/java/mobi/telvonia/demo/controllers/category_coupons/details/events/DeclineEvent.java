/*
 * An empty event class with no fields; a subscriber can tell it apart only by its type.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.events;

public class DeclineEvent {
}
