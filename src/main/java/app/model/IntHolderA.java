/*
 * The constructor discards its int argument, so instances carry no state.
 */
package app.model;

public class IntHolderA {

    public IntHolderA(int id) {
    }

}
