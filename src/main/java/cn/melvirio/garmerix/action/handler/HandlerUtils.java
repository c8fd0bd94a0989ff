/*
 * Delivers Handler messages to a listener only while the activity it was built for still exists
 * and is not finishing.
 */
package cn.melvirio.garmerix.action.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that passes its messages to a listener while its activity is alive.
 */
public class HandlerUtils extends Handler {

    /**
     * A weak reference lets the activity be collected even if messages for it are still queued.
     */
    private final WeakReference<Activity> mActivity;
    private final IHandlerMessageListener mListener;

    public HandlerUtils(Activity activity, IHandlerMessageListener listener) {
        this.mActivity = new WeakReference<>(activity);
        this.mListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = mActivity.get();
        // Messages that arrive after the activity is gone or finishing, or when there is no
        // listener, are dropped silently.
        if (activity != null && !activity.isFinishing() && mListener != null) {
            mListener.onHandlerMessage(msg);
        }
    }
}
