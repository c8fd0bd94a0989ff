/*
 * Draws the ring in onDraw from the view's current size. setProgress and setMaxProgress only store
 * a value and invalidate, so each change causes a redraw.
 */
package cn.melvirio.garmerix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring: a grey track with the part progress / maxProgress drawn over it,
 * clockwise from the top.
 */
public class CustomCircleProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 4dp stroke. The rectangle is the centered square inset by half the stroke, so the
        // stroke stays inside the view. Example: 200 by 100 px at density 2 gives stroke 8 and a
        // rect from (54, 4) to (146, 96).
        float stroke = getResources().getDisplayMetrics().density * 4;
        float size = Math.min(getWidth(), getHeight());
        mRect.set((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2,
                (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        // Skipped when maxProgress is 0 or less, which also avoids dividing by it. Progress above
        // the maximum draws a full ring, and 30 of 100 sweeps 108 degrees.
        if (maxProgress > 0) {
            mPaint.setColor(0xFFE42A1B);
            canvas.drawArc(mRect, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, mPaint);
        }
    }
}
