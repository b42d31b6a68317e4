// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): one point (x, y) of
// a chart.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {

    private float x;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
