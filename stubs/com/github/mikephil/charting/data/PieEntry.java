// Stand-in for MPAndroidChart, which no registry here serves: one slice's value; the label is
// taken but not drawn.
package com.github.mikephil.charting.data;

public class PieEntry {
    public final float value;

    public PieEntry(float value, String label) {
        this.value = value;
    }
}
