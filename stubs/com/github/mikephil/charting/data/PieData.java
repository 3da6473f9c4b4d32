// Stand-in for MPAndroidChart, which no registry here serves: a pie's data set and its value text
// size in dp.
package com.github.mikephil.charting.data;

public class PieData {
    public final PieDataSet dataSet;
    public float valueTextSize = 13;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
