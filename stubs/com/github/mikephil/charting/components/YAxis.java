// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a y axis, of which
// the stand-in chart only reads whether grid lines are drawn.
package com.github.mikephil.charting.components;

public class YAxis {

    private boolean drawGridLines = true;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
