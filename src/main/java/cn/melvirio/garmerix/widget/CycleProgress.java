/*
 * Keeps the shown percentage in mPercent, which only setAnimator's animator changes. Each
 * animation frame stores the new value and invalidates, and onDraw draws the track, the arc and
 * the label from it.
 */
package cn.melvirio.garmerix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows a percentage with its number in the middle; setAnimator runs the ring from 0 up
 * to the given percentage.
 */
public class CycleProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;

    public CycleProgress(Context context) {
        this(context, null);
    }

    public CycleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Animates the ring to percent (0 to 100) over one second. */
    public void setAnimator(float percent) {
        // Clamps to the range 0 to 100, so 150 animates to 100; every call starts again from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(0, Math.min(100, percent)));
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            mPercent = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 6dp stroke, inset by half its width inside the centered square so the ring stays
        // within the view.
        float stroke = getResources().getDisplayMetrics().density * 6;
        float size = Math.min(getWidth(), getHeight());
        mRect.set((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2,
                (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        // One Paint serves both the ring and the text, so its style is set back to STROKE on every
        // draw after the text left it at FILL.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFEEEEEE);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(0xFFE22B1C);
        canvas.drawArc(mRect, -90, 360 * mPercent / 100, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 5);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum centers the
        // glyphs vertically. The label drops the fraction, so 42.9 shows 42%.
        canvas.drawText((int) mPercent + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
