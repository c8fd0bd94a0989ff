/*
 * Indicator controller that draws nothing and supplies no animations, returning null instead of a
 * list.
 */
package cn.melvirio.garmerix.widget.music;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

public class LineScaleIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {

    }

    @Override
    public List<Animator> createAnimation() {
        return null;
    }
}
