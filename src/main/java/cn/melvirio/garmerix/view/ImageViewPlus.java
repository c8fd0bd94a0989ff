/*
 * Clips all of the image view's drawing to the largest circle that fits its bounds, centred in the
 * view.
 */
package cn.melvirio.garmerix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that shows its picture cut to a circle (used for avatars and logos).
 */
public class ImageViewPlus extends AppCompatImageView {

    private final Path mClip = new Path();

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset and reused on each draw, so no new Path is allocated per frame and it
        // follows any change of size.
        mClip.reset();
        // The radius is half the shorter side, so a 100x80 view gets a circle of radius 40 around
        // (50, 40).
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The canvas state is saved before clipping and restored afterwards, so the circle limits
        // only this view's image drawing.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
