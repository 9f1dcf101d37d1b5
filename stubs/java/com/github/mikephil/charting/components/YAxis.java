// Stand-in for MPAndroidChart's YAxis (not served by Maven Central): a value axis with an
// optional fixed range and label count.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private int labelCount = 6;
    private Float axisMin;
    private Float axisMax;

    /** Labels are always spread evenly from the bottom to the top of the axis. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinValue(float min) {
        axisMin = min;
    }

    public void setAxisMaxValue(float max) {
        axisMax = max;
    }

    /** The fixed minimum, or null to follow the data. */
    public Float getAxisMin() {
        return axisMin;
    }

    /** The fixed maximum, or null to follow the data. */
    public Float getAxisMax() {
        return axisMax;
    }
}
