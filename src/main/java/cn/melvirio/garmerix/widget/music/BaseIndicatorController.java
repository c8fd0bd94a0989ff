/*
 * Base of an indicator drawing. Subclasses supply the drawing and the animators, and the base
 * keeps the animators and starts or ends them as a group.
 */
package cn.melvirio.garmerix.widget.music;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

/**
 * One loading-indicator drawing: draws itself on a canvas and supplies the animators that move it.
 */
public abstract class BaseIndicatorController {

    private List<Animator> mAnimators;

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();

    /** Creates the animators once and starts or stops them; a null list means a still drawing. */
    public void setAnimationStatus(boolean start) {
        if (mAnimators == null) {
            // The list is built on the first call, whether starting or stopping, and reused
            // afterwards. createAnimation runs again only while it keeps returning null.
            mAnimators = createAnimation();
        }
        if (mAnimators == null) {
            return;
        }
        for (Animator animator : mAnimators) {
            if (start) {
                if (!animator.isStarted()) {
                    animator.start();
                }
            } else {
                animator.end();
            }
        }
    }
}
