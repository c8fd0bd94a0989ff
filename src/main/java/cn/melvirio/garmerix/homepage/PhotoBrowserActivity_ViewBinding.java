/*
 * Binds the photo browser activity's pager, close icon, order label, save label and center image
 * to its fields, and sends taps on the close icon and the save label to onViewClicked. Both
 * listeners pass the tapped view, so the activity tells the two apart by the view it receives. The
 * two clickable views are also kept here so unbind can detach their listeners. unbind clears every
 * bound field and may run only once.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class PhotoBrowserActivity_ViewBinding implements Unbinder {
    private PhotoBrowserActivity target;

    private View crossIvView;
    private View saveTvView;

    @UiThread
    public PhotoBrowserActivity_ViewBinding(PhotoBrowserActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this constructor runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoBrowserActivity_ViewBinding(final PhotoBrowserActivity target, View source) {
        this.target = target;

        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.crossIv, "field 'mCrossIv' and method 'onViewClicked'");
        target.mCrossIv = Utils.castView(view, R.id.crossIv, "field 'mCrossIv'", ImageView.class);
        crossIvView = view;
        // The debouncing listener suppresses taps that arrive in quick succession before they
        // reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPhotoOrderTv = Utils.findRequiredViewAsType(source, R.id.photoOrderTv, "field 'mPhotoOrderTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.saveTv, "field 'mSaveTv' and method 'onViewClicked'");
        target.mSaveTv = Utils.castView(view, R.id.saveTv, "field 'mSaveTv'", TextView.class);
        saveTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCenterIv = Utils.findRequiredViewAsType(source, R.id.centerIv, "field 'mCenterIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoBrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of clearing the fields
        // again.
        this.target = null;

        target.mPager = null;
        target.mCrossIv = null;
        target.mPhotoOrderTv = null;
        target.mSaveTv = null;
        target.mCenterIv = null;

        crossIvView.setOnClickListener(null);
        crossIvView = null;
        saveTvView.setOnClickListener(null);
        saveTvView = null;
    }
}
