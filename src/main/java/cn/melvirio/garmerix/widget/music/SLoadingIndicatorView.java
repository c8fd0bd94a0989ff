/*
 * Draws one LineScaleIndicator with a fixed red fill and ties its animators to the view's state.
 * Attaching starts them only when the view is visible. Detaching ends them. Each visibility change
 * starts or ends them according to both visibility and attachment.
 */
package cn.melvirio.garmerix.widget.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the line-scale loading indicator; it animates while the view is visible and attached.
 */
public class SLoadingIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The controller is created with the view, so its animators are built on the first attach or
     * visibility change.
     */
    private final BaseIndicatorController mIndicatorController = new LineScaleIndicator();

    public SLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public SLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFE22B1C);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mIndicatorController.draw(canvas, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIndicatorController.setAnimationStatus(getVisibility() == VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIndicatorController.setAnimationStatus(false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The attachment check keeps a visibility change made before the view is in a window from
        // starting the animators.
        mIndicatorController.setAnimationStatus(visibility == VISIBLE && isAttachedToWindow());
    }
}
