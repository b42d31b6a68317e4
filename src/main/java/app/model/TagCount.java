/*
 * Immutable pair of a label string and an int count, both set only by the constructor.
 */
package app.model;

public class TagCount {

    private String label;
    private int count;

    public TagCount(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

}
