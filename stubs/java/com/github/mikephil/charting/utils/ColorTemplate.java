// Stand-in for MPAndroidChart's ColorTemplate (not served by Maven Central): a ready palette of
// bar colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            0xFF2E7D32, 0xFFF9A825, 0xFF1565C0, 0xFFC62828, 0xFF6A1B9A
    };
}
