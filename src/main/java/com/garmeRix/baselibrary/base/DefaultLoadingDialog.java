/*
 * A single shared loading dialog used by every screen. showLoading builds an uncancelable dialog
 * for the given context, or reuses the one already built for that context, and shows it.
 * dismissLoading closes it and clears it.
 */
package com.garmeRix.baselibrary.base;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garmeRix.baselibrary.R;
import com.garmeRix.baselibrary.Utils.Utils;

/**
 * 默认dialog Loading
 */

public class DefaultLoadingDialog {

    /**
     * Created lazily inside a synchronized getter, so only one instance exists per process.
     */
    private static DefaultLoadingDialog instance = null;

    public static synchronized DefaultLoadingDialog getInstance() {
        if (instance == null) {
            instance = new DefaultLoadingDialog();
        }
        return instance;
    }

    private AlertDialog mLoading = null;
    /**
     * Identity of the context the dialog was built for; a different context forces a rebuild,
     * because a dialog is tied to its window.
     */
    private Context mLoadingContext = null;

    public void showLoading(Context context, CharSequence str) {
        if (context != null) {
            try {
                // Example: the dialog was built on screen A and showLoading is now called with
                // screen B. The old dialog is dismissed and dropped, and a new one is built for B
                // below.
                if (mLoading != null && mLoadingContext != context) {
                    try {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLoading = null;
                }
                if (mLoading == null) {
                    mLoadingContext = context;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
                    builder.setCancelable(false);
                    // Inflated with the application context while the dialog itself uses the
                    // caller's context.
                    View view = View.inflate(Utils.getApp(), R.layout.dialog_loading, null);
                    builder.setView(view);
                    mLoading = builder.create();
                }
                // Reapplied on every call, so a reused dialog cannot be cancelled by the user
                // either.
                mLoading.setCancelable(false);
                mLoading.setCanceledOnTouchOutside(false);

                // Empty or null text keeps whatever message the reused dialog already had.
                if (!TextUtils.isEmpty(str)) {
                    mLoading.setMessage(str);
                }

                // Repeat calls while the dialog is showing only update the message.
                if (!mLoading.isShowing()) {
                    mLoading.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissLoading() {

        try {
            // A dialog that is built but not showing is left in place and may be reused by the
            // next showLoading.
            if (mLoading != null && mLoading.isShowing()) {
                mLoading.dismiss();
                mLoading = null;
                mLoadingContext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
