/*
 * Holds the id for the next Alipay authorization and the listener that receives its outcome. The
 * constructor stores nothing from the activity it is given.
 */
package cn.melvirio.garmerix.alipay2;

import android.app.Activity;

/**
 * Alipay sign-in for the login screen: holds the target id of the next authorization and the
 * listener that its result goes to.
 */
public class AliPayV2 {

    /** Id of the next authorization request; the login screen sets it before it starts one. */
    public static String TARGET_ID = "";

    private OnAliAuthV2ResultListener onAliAuthV2ResultListener;

    public AliPayV2(Activity activity) {
    }

    public void setOnAliAuthV2ResultListener(OnAliAuthV2ResultListener onAliAuthV2ResultListener) {
        this.onAliAuthV2ResultListener = onAliAuthV2ResultListener;
    }

    /**
     * Success passes the Alipay open id; failure passes nothing.
     */
    public interface OnAliAuthV2ResultListener {
        void aliAuthV2Success(String alipayOpenId);

        void aliAuthV2Failed();
    }
}
