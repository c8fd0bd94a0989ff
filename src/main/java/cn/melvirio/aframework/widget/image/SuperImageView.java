/*
 * Adds no behavior of its own; both constructors pass straight through to CircleImageView, so
 * inflating from a layout uses the two-argument one and keeps that library's attributes.
 */
package cn.melvirio.aframework.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The framework's image view: a round picture, as its callers show avatars in it (the old and the
 * new profile screens read the same layout's iv_user_avatar as this and as a CircleImageView).
 */
public class SuperImageView extends CircleImageView {

    public SuperImageView(Context context) {
        super(context);
    }

    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
