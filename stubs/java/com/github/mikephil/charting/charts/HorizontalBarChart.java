// Stand-in for MPAndroidChart's HorizontalBarChart (not served by Maven Central): a BarChart
// whose bars grow from left to right, the groups stacked from the bottom up.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    boolean isHorizontal() {
        return true;
    }
}
