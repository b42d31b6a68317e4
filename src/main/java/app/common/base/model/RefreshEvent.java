package app.common.base.model;

/**
 * Posted when shown data changed: lists rebind their rows.
 */
public class RefreshEvent {
}
