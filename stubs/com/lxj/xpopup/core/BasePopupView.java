// Stand-in for XPopup (not served): a popup laid over the activity's window, holding the layout of getImplLayoutId(); a tap outside its content or Back closes it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    private boolean created;
    private boolean dismissOnTouchOutside = true;
    protected int offsetX;
    protected int offsetY;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    /** Settings from XPopup.Builder. */
    public void applyBuilder(boolean dismissOnTouchOutside, int offsetX, int offsetY, PopupAnimation animation) {
        // The animation argument is dropped in this stub, so show always plays its own
        // scale-and-fade entry. XPopup instead runs the animation chosen on the builder.
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, the first time the popup is shown, after its layout is inflated. */
    protected void onCreate() {
    }

    /** Where the content sits inside the full-window popup. */
    protected abstract FrameLayout.LayoutParams contentLayoutParams();

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            View content = getChildAt(0);
            if (content != null) {
                content.setLayoutParams(contentLayoutParams());
                content.setClickable(true);
            }
            created = true;
            onCreate();
        }
        Activity activity = activityOf(getContext());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        View content = getChildAt(0);
        if (content != null) {
            content.setAlpha(0f);
            content.setScaleX(0.85f);
            content.setScaleY(0.85f);
            content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        return this;
    }

    /**
     * The popup is removed at once with no exit animation in this stub. XPopup animates the
     * content out first and then removes it.
     */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
