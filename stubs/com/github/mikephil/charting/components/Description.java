// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart's
// description text, on or off (the stand-in chart draws none).
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
