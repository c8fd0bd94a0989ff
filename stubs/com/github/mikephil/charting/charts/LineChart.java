// Stand-in for MPAndroidChart's LineChart: draws the data sets as plain lines with points, values and x labels; tap selects, drag scrolls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean touchEnabled = true;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private float scaleX = 1f;
    private float viewLeft = Float.NaN;
    private float phaseX = 1f;
    private Entry highlighted;
    private OnChartValueSelectedListener selectedListener;
    private float downX;
    private float downViewLeft;
    private boolean dragged;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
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

    public Legend getLegend() {
        // The legend and the description are kept for settings but never drawn here, while
        // MPAndroidChart draws both by default.
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setDrawBorders(boolean draw) {
        drawBorders = draw;
    }

    /** Only the zoom() calls of the code change the scale here. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Multiplies the zoom; the point (x, y) is the pivot in pixels. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // Only the x factor is used, and scaleY and the pivot are ignored; MPAndroidChart zooms
        // both axes about the given point.
        this.scaleX = Math.max(1f, this.scaleX * scaleX);
        invalidate();
    }

    /** Scrolls so that the given x value is at the left edge (as far as the data allows). */
    public void moveViewToX(float xValue) {
        viewLeft = xValue;
        invalidate();
    }

    private float minX() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
            }
        }
        return xAxis.getAxisMinimum(min);
    }

    private float maxX() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max;
    }

    private boolean hasData() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.getValues().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Visible x range as {left, width}. */
    private float[] visibleRange() {
        float min = minX();
        float max = Math.max(maxX(), min + 1f);
        float width = (max - min) / scaleX;
        float left = Float.isNaN(viewLeft) ? min : viewLeft;
        left = Math.max(min, Math.min(left, max - width));
        return new float[]{left, width};
    }

    private RectF content() {
        float pad = 16 * density;
        float bottom = xAxis.isEnabled() ? xAxis.getTextSize() * density * 2 : 0;
        RectF r = viewPortHandler.getContentRect();
        r.set(pad, pad * 1.5f, getWidth() - pad, getHeight() - pad / 2 - bottom);
        return r;
    }

    /**
     * The y axes' settings are not read. The lowest and highest values sit right on the content's
     * bottom and top edges, without the top and bottom spacing MPAndroidChart adds, and no y
     * labels are drawn.
     */
    private float[] yRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (max - min < 1f) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private float px(float x, float[] range, RectF r) {
        return r.left + (x - range[0]) / range[1] * r.width();
    }

    private float py(float y, float[] yr, RectF r) {
        return r.bottom - (y - yr[0]) / (yr[1] - yr[0]) * r.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF r = content();
        float[] range = visibleRange();
        float[] yr = yRange();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(r, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(r, paint);
        }
        if (xAxis.isEnabled()) {
            drawXAxis(canvas, r, range);
        }
        canvas.save();
        canvas.clipRect(r.left - 8 * density, 0, r.right + 8 * density, getHeight());
        for (int i = 0; i < data.getDataSets().size(); i++) {
            drawSet(canvas, data.getDataSets().get(i), i, r, range, yr);
        }
        canvas.restore();
    }

    private void drawXAxis(Canvas canvas, RectF r, float[] range) {
        float step = Math.max(xAxis.getGranularity(), (float) Math.ceil(range[1] / Math.max(1, xAxis.getLabelCount())));
        if (step <= 0) {
            step = 1f;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(xAxis.getTextSize() * density);
        for (float x = (float) Math.ceil(range[0] / step) * step; x <= range[0] + range[1] + 0.001f; x += step) {
            float p = px(x, range, r);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(xAxis.getGridLineWidth());
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            canvas.drawLine(p, r.top, p, r.bottom, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? r.bottom + xAxis.getTextSize() * density * 1.5f : r.top - 4 * density;
            canvas.drawText(xAxis.getFormattedLabel(x), p, y, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? r.bottom : r.top;
            canvas.drawLine(r.left, y, r.right, y, paint);
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set, int index, RectF r, float[] range, float[] yr) {
        java.util.List<Entry> values = set.getValues();
        int count = (int) Math.ceil(values.size() * phaseX);
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = values.get(i);
            float x = px(e.getX(), range, r);
            float y = py(e.getY(), yr, r);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        // Highlight lines reuse the paint colour of the set's line, whereas MPAndroidChart draws
        // them in the set's own highlight colour.
        paint.setStrokeWidth(set.getHighlightLineWidth() * density);
        if (highlighted != null && values.contains(highlighted)) {
            float hx = px(highlighted.getX(), range, r);
            float hy = py(highlighted.getY(), yr, r);
            canvas.drawLine(hx, r.top, hx, r.bottom, paint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(r.left, hy, r.right, hy, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * density);
        for (int i = 0; i < count; i++) {
            Entry e = values.get(i);
            float x = px(e.getX(), range, r);
            float y = py(e.getY(), yr, r);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
            paint.setColor(set.getColor());
            String label = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, viewPortHandler)
                    : String.valueOf(e.getY());
            canvas.drawText(label, x, y - set.getCircleRadius() * density - 3 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        RectF r = content();
        float[] range = visibleRange();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downViewLeft = range[0];
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > 8 * density) {
                    dragged = true;
                }
                if (dragged && scaleX > 1f) {
                    viewLeft = downViewLeft - dx / r.width() * range[1];
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    select(event.getX(), r, range);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Only horizontal distance counts here, across all sets, so any tap on a chart with data picks
     * an entry. A second tap on the same entry keeps it highlighted, where MPAndroidChart would
     * clear the highlight.
     */
    private void select(float touchX, RectF r, float[] range) {
        Entry nearest = null;
        int nearestSet = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            for (Entry e : data.getDataSets().get(i).getValues()) {
                float d = Math.abs(px(e.getX(), range, r) - touchX);
                if (d < best) {
                    best = d;
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        highlighted = nearest;
        invalidate();
        if (selectedListener != null) {
            if (nearest != null) {
                selectedListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
            } else {
                selectedListener.onNothingSelected();
            }
        }
    }
}
