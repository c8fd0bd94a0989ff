// Stand-in for NiceSpinner (not served): a tab-like label with an arrow; tapping it while chosen opens a drop-down holding a RecyclerView.
package org.angmarch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class NiceSpinner extends AppCompatTextView {
    private final RecyclerView recycler;
    private final PopupWindow popup;
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean chosen;
    private addOnSpinnerClick spinnerListener;

    /** Told when the drop-down opens and closes. */
    public interface addOnSpinnerClick {
        void onSpinnerShow();

        void onSpinnerDiss();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int arrowRoom = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + arrowRoom, getPaddingBottom());
        arrowPaint.setColor(getCurrentTextColor());
        recycler = new RecyclerView(context);
        recycler.setBackgroundColor(0xFFFFFFFF);
        // The drop-down is a bare RecyclerView that the caller fills through getRecycler; the
        // library's NiceSpinner fills its own list from attachDataSource and reports the picked
        // item to a listener.
        popup = new PopupWindow(recycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            if (spinnerListener != null) {
                spinnerListener.onSpinnerDiss();
            }
        });
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    public void setSinnperLisenter(addOnSpinnerClick listener) {
        spinnerListener = listener;
    }

    /** Only a chosen spinner opens its drop-down when tapped. */
    public void setIsChooseed(boolean chosen) {
        this.chosen = chosen;
    }

    public void setTintColor(@ColorRes int colorRes) {
        arrowPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Shows the arrow in red whatever the tint. */
    public void setArrowRed() {
        arrowPaint.setColor(android.graphics.Color.RED);
        invalidate();
    }

    public void setTintTextColor(int color) {
        setTextColor(color);
    }

    public void showDropDown() {
        if (!popup.isShowing()) {
            popup.showAsDropDown(this);
            if (spinnerListener != null) {
                spinnerListener.onSpinnerShow();
            }
        }
    }

    public void dismissDropDown() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps open or close the drop-down only while chosen is set; the library's NiceSpinner
        // toggles it on any tap while enabled.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && chosen) {
            if (popup.isShowing()) {
                dismissDropDown();
            } else {
                showDropDown();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = 4 * getResources().getDisplayMetrics().density;
        float cx = getWidth() - getPaddingRight() + size * 2;
        float cy = getHeight() / 2f;
        Path arrow = new Path();
        arrow.moveTo(cx - size, cy - size / 2);
        arrow.lineTo(cx + size, cy - size / 2);
        arrow.lineTo(cx, cy + size / 2);
        arrow.close();
        canvas.drawPath(arrow, arrowPaint);
    }
}
