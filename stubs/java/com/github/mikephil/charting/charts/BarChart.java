// Stand-in for MPAndroidChart's BarChart (not served by Maven Central): a View that keeps its
// BarData and axes and draws grouped vertical bars, labels, values and a legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;
import java.util.Locale;

/**
 * Only draws: it handles no touch, so bars can't be tapped to highlight them, pinched to zoom or
 * dragged, all of which the library's chart supports.
 */
public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    /**
     * Starts as null, so no description shows until one is set, while the library's chart starts
     * with the text "Description" in that corner.
     */
    private String description;
    private boolean dragEnabled = true;
    private float phaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Text drawn at the bottom right; null or empty draws none. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /** The bars always fit the view, so there is nothing to drag; the setting is only kept. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** Grows the bars from the base line to their values over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** True when the bars lie along the x direction of the screen. */
    boolean isHorizontal() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * dp);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        boolean horizontal = isHorizontal();
        List<String> labels = data.getXVals();
        int groups = Math.max(1, data.getGroupCount());
        // With no fixed range the scale runs from the data's extremes, widened to take in zero,
        // with no space added above and no rounding to neat label steps, unlike the library. Only
        // the left axis's range and label count are read, and the right axis repeats the left's
        // labels instead of having its own scale.
        float min = axisLeft.getAxisMin() != null ? axisLeft.getAxisMin() : Math.min(0f, data.getYMin());
        float max = axisLeft.getAxisMax() != null ? axisLeft.getAxisMax() : Math.max(0f, data.getYMax());
        if (max <= min) {
            max = min + 1f;
        }
        int count = axisLeft.getLabelCount();
        String[] yLabels = new String[count];
        float yLabelWidth = 0f;
        paint.setTextSize(axisLeft.getTextSize() * dp);
        for (int i = 0; i < count; i++) {
            yLabels[i] = format(min + (max - min) * i / (count - 1));
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(yLabels[i]));
        }
        float yLabelHeight = paint.getTextSize();
        paint.setTextSize(xAxis.getTextSize() * dp);
        float xLabelWidth = 0f;
        for (String label : labels) {
            xLabelWidth = Math.max(xLabelWidth, paint.measureText(String.valueOf(label)));
        }
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        float xLabelSpan = xAxis.isDrawLabelsEnabled() ? (float) (Math.abs(Math.sin(angle)) * xLabelWidth
                + Math.abs(Math.cos(angle)) * paint.getTextSize()) + 4 * dp : 0f;
        if (horizontal && xAxis.isDrawLabelsEnabled()) {
            xLabelSpan = xLabelWidth + 4 * dp;
        }
        float legendHeight = 16 * dp;
        float descHeight = description == null || description.isEmpty() ? 0f : 14 * dp;
        float pad = 4 * dp;
        float leftSpan = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? (horizontal ? yLabelHeight : yLabelWidth) + pad : 0f;
        float rightSpan = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? (horizontal ? yLabelHeight : yLabelWidth) + pad : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;

        RectF area = new RectF(getPaddingLeft() + pad, getPaddingTop() + legendHeight,
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - descHeight - pad);
        if (horizontal) {
            area.top += leftSpan;
            area.bottom -= rightSpan;
            if (xBottom) area.left += xLabelSpan; else area.right -= xLabelSpan;
        } else {
            area.left += leftSpan;
            area.right -= rightSpan;
            if (xBottom) area.bottom -= xLabelSpan; else area.top += xLabelSpan;
        }
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        float catLength = horizontal ? area.height() : area.width();
        float valLength = horizontal ? area.width() : area.height();
        float slot = catLength / groups;

        // grid lines and value-axis labels
        paint.setStrokeWidth(dp);
        for (int i = 0; i < count; i++) {
            float at = valLength * i / (count - 1);
            paint.setColor(Color.LTGRAY);
            if (axisLeft.isDrawGridLinesEnabled()) {
                if (horizontal) canvas.drawLine(area.left + at, area.top, area.left + at, area.bottom, paint);
                else canvas.drawLine(area.left, area.bottom - at, area.right, area.bottom - at, paint);
            }
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(axisLeft.getTextSize() * dp);
            if (horizontal) {
                paint.setTextAlign(Paint.Align.CENTER);
                if (leftSpan > 0) canvas.drawText(yLabels[i], area.left + at, area.top - pad, paint);
                if (rightSpan > 0) canvas.drawText(yLabels[i], area.left + at, area.bottom + yLabelHeight, paint);
            } else {
                float y = area.bottom - at + yLabelHeight / 3;
                paint.setTextAlign(Paint.Align.RIGHT);
                if (leftSpan > 0) canvas.drawText(yLabels[i], area.left - pad, y, paint);
                paint.setTextAlign(Paint.Align.LEFT);
                if (rightSpan > 0) canvas.drawText(yLabels[i], area.right + pad, y, paint);
            }
        }
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(Color.LTGRAY);
            for (int g = 0; g <= groups; g++) {
                if (horizontal) canvas.drawLine(area.left, area.bottom - g * slot, area.right, area.bottom - g * slot, paint);
                else canvas.drawLine(area.left + g * slot, area.top, area.left + g * slot, area.bottom, paint);
            }
        }

        // bars, with their values
        List<IBarDataSet> sets = data.getDataSets();
        float barWidth = slot * 0.8f / sets.size();
        float base = Math.max(min, Math.min(max, 0f));
        float basePos = (base - min) / (max - min) * valLength;
        RectF bar = new RectF();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float shown = base + (e.getVal() - base) * phaseY;
                float valPos = (Math.max(min, Math.min(max, shown)) - min) / (max - min) * valLength;
                float start = e.getXIndex() * slot + slot * 0.1f + s * barWidth;
                if (horizontal) {
                    bar.set(area.left + basePos, area.bottom - start - barWidth, area.left + valPos, area.bottom - start);
                } else {
                    bar.set(area.left + start, area.bottom - valPos, area.left + start + barWidth, area.bottom - basePos);
                }
                bar.sort();
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(9 * dp);
                    if (horizontal) {
                        paint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(format(e.getVal()), bar.right + 2 * dp, bar.centerY() + 3 * dp, paint);
                    } else {
                        paint.setTextAlign(Paint.Align.CENTER);
                        // The value always goes above the bar's top edge, which for a negative bar
                        // is the base line, whereas the library puts a negative bar's value just
                        // below the bar's end.
                        canvas.drawText(format(e.getVal()), bar.centerX(), bar.top - 2 * dp, paint);
                    }
                }
            }
        }

        // group labels
        if (xAxis.isDrawLabelsEnabled()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(xAxis.getTextSize() * dp);
            for (int g = 0; g < labels.size(); g++) {
                String label = String.valueOf(labels.get(g));
                float center = g * slot + slot / 2;
                canvas.save();
                if (horizontal) {
                    paint.setTextAlign(xBottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(label, xBottom ? area.left - pad : area.right + pad, area.bottom - center + paint.getTextSize() / 3, paint);
                } else {
                    float x = area.left + center;
                    if (xAxis.isAvoidFirstLastClippingEnabled()) {
                        float half = paint.measureText(label) / 2;
                        x = Math.max(half, Math.min(getWidth() - half, x));
                    }
                    float y = xBottom ? area.bottom + pad : area.top - pad;
                    if (angle == 0) {
                        paint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(label, x, xBottom ? y + paint.getTextSize() : y, paint);
                    } else {
                        // the label turns about its end that touches the axis
                        canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
                        paint.setTextAlign(xBottom == angle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                        canvas.drawText(label, x, y + paint.getTextSize() / 3, paint);
                    }
                }
                canvas.restore();
            }
        }

        // legend: one colour box and label a data set, and the description
        paint.setTextSize(11 * dp);
        paint.setTextAlign(Paint.Align.LEFT);
        // The legend goes along the top left, above the plot area, whereas the library puts it
        // below the chart on the left by default.
        float x = getPaddingLeft() + pad;
        float y = getPaddingTop() + 12 * dp;
        for (IBarDataSet set : sets) {
            if (set.getLabel() == null) {
                continue;
            }
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, y - 9 * dp, x + 9 * dp, y, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), x + 12 * dp, y, paint);
            x += 24 * dp + paint.measureText(set.getLabel());
        }
        if (descHeight > 0) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad, paint);
        }
    }

    private static String format(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }
}
