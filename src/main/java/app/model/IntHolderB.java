/*
 * The constructor ignores its int argument, so instances carry no state.
 */
package app.model;

public class IntHolderB {

    public IntHolderB(int id)    {}

}
