package app.model;

/**
 * Posted when the user changes the text scale: screens set their texts' sizes again.
 */
public class TextSizeChangedEvent {
}
