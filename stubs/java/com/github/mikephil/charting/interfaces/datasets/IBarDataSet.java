// Stand-in for MPAndroidChart's IBarDataSet (not served by Maven Central): what a bar chart reads
// from one data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {

    String getLabel();

    List<BarEntry> getEntries();

    /** The colour of the entry at this position; the colours repeat when there are fewer. */
    int getColor(int index);

    boolean isDrawValuesEnabled();
}
