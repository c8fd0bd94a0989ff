/*
 * Bound to the main looper, so messages sent from any thread show or dismiss one ProgressDialog on
 * the UI thread. A show message builds the dialog once and shows it if hidden; a dismiss message
 * drops it, so the next show builds a fresh one. Cancel wiring happens only when the dialog is
 * built.
 */
package cn.melvirio.garmerix.second.net.progress;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows (message 1) and dismisses (message 2) a request's progress dialog on the main thread;
 * cancelling the dialog tells the ProgressCancelListener.
 */
public class ProgressDialogHandler extends Handler {

    private static final int SHOW_PROGRESS_DIALOG = 1;
    private static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog pd;
    private final Context context;
    private final boolean cancelable;
    private final ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        // The main looper makes every dialog call run on the UI thread, whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        // A dialog cannot be shown on a finishing activity, so a show request is dropped in that
        // case.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage("加载中...");
            pd.setCancelable(cancelable);
            if (cancelable) {
                // The listener is only wired when cancelable is true; with false the user cannot
                // cancel the dialog at all, so onCancelProgress is never called.
                pd.setOnCancelListener(dialog -> mProgressCancelListener.onCancelProgress());
            }
        }
        // A repeated show message while the dialog is up changes nothing.
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Nulled so the next show message creates a new dialog instead of reusing the
            // dismissed one.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than these two are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
