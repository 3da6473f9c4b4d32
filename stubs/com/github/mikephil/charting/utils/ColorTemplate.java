// Stand-in for MPAndroidChart, which no registry here serves: the colour list that ResultActivity
// gives its pie (right, wrong, skipped, then one more).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(46, 125, 50), Color.rgb(198, 40, 40), Color.rgb(255, 160, 0), Color.rgb(21, 101, 192)};
}
