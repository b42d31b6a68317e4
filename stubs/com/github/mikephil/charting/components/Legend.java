// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart's legend,
// on or off (the stand-in chart draws none).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
