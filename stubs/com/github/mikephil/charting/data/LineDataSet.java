// Stand-in for MPAndroidChart's LineDataSet: the points of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    float lineWidth = 1f;
    int color = Color.rgb(140, 234, 255);
    int circleColor = Color.rgb(140, 234, 255);
    float circleRadius = 4f;
    float valueTextSize = 9f;
    float highlightLineWidth = 0.5f;
    boolean drawHorizontalHighlightIndicator = true;
    IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getValues() {
        return entries;
    }

    /** Icons are never drawn by this plain chart. */
    public void setDrawIcons(boolean draw) {
    }

    public void setLineWidth(float width) {
        // Kept as given; MPAndroidChart clamps the width to 0..10 and stores pixels.
        lineWidth = width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawHorizontalHighlightIndicator(boolean draw) {
        drawHorizontalHighlightIndicator = draw;
    }

    public void setValueTextSize(float size) {
        // Kept as given, not turned from dp into pixels as MPAndroidChart does.
        valueTextSize = size;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlightIndicator;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
