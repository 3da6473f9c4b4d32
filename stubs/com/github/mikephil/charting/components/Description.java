// Stand-in for MPAndroidChart, which no registry here serves: the chart's description, which this
// stand-in never draws; only its switch is kept.
package com.github.mikephil.charting.components;

public class Description {
    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
