/*
 * Empty class with no fields; instances carry no state at all.
 */
package app.model;

public class PlaceholderB {

    public PlaceholderB() {}

}
