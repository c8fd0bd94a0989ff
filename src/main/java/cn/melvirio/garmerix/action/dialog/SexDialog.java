/*
 * Shows a two-item choice dialog on the given activity and passes the chosen label to the
 * listener.
 */
package cn.melvirio.garmerix.action.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Lets the user choose 男 or 女 and hands the choice to the listener.
 */
public class SexDialog {

    /**
     * The dialog index maps straight into this array, so index 1 yields 女.
     */
    private static final String[] SEXES = {"男", "女"};

    private final Activity mActivity;

    private SexDialog(Activity activity) {
        this.mActivity = activity;
    }

    public static SexDialog create(Activity activity) {
        return new SexDialog(activity);
    }

    public void beginShow(final IDialogStringListener listener) {
        new AlertDialog.Builder(mActivity)
                .setItems(SEXES, (dialog, which) -> {
                    // The dialog is closed before the callback runs, so the listener may open
                    // another dialog straight away.
                    dialog.dismiss();
                    // With a null listener a tap only closes the dialog.
                    if (listener != null) {
                        listener.onSure(SEXES[which]);
                    }
                })
                .show();
    }
}
