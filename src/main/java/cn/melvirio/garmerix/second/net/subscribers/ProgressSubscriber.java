/*
 * Connects an RxJava Observer to a caller-supplied SubscriberOnNextListener, optionally drives a
 * progress dialog through ProgressDialogHandler messages, and turns errors into toasts.
 * onSubscribe posts the show message only when isShowDialog is set, and each onNext value is
 * passed straight to the listener. onError and the cancel callback always lead to
 * dismissProgressDialog, while onComplete leads there only when isShowDialog is set. Errors are
 * split into network failures, which share one message, and the rest, whose message text is tried
 * as ErrorBean JSON.
 */
package cn.melvirio.garmerix.second.net.subscribers;

import android.content.Context;
import android.widget.Toast;

import cn.melvirio.garmerix.second.bean.ErrorBean;
import cn.melvirio.garmerix.second.net.progress.ProgressCancelListener;
import cn.melvirio.garmerix.second.net.progress.ProgressDialogHandler;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ProgressSubscriber<T> implements Observer<T>, ProgressCancelListener {


    private SubscriberOnNextListener mSubscriberOnNextListener;
    private ProgressDialogHandler mProgressDialogHandler;
    private Context context;
    private boolean isShowDialog;  //是否显示弹出框


    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean isShowDialog) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.isShowDialog = isShowDialog;
        // The handler gets this object as its ProgressCancelListener, so a cancel reported by the
        // handler comes back through onCancelProgress.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isShowDialog) {
            showProgressDialog();
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 1: 显示进度框
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onCancelProgress();
        // Timeouts, refused connections and unresolved hosts all show the same network-interrupted
        // text.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showText(context, "网络中断，请检查您的网络状态");
        } else if (e instanceof ConnectException) {
            ToastUtils.showText(context, "网络中断，请检查您的网络状态");
        } else if (e instanceof UnknownHostException) {
            ToastUtils.showText(context, "网络中断，请检查您的网络状态");
        } else {
            Gson gson = new Gson();
            // A null message fails isGoodJson and takes the plain-toast branch.
            if (isGoodJson(e.getMessage())) {
                try {
                    // Text can be valid JSON yet not an object, such as "123". Then fromJson
                    // throws, and the catch shows the raw message instead.
                    ErrorBean error = gson.fromJson(e.getMessage(), ErrorBean.class);
                    // On success two toasts appear: the raw message, then the error and status
                    // joined by "---".
                    ToastUtils.showText(context, e.getMessage());
                    Toast.makeText(context, error.getError() + "---" + error.getStatus(), Toast.LENGTH_SHORT).show();
                } catch (Exception ee) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }


            } else {
                ToastUtils.showText(context, e.getMessage());
            }

        }
    }

    /**
     * Returns true when JsonParser accepts the text. It returns false for null, or when parsing
     * throws JsonParseException, which also prints the text to stdout.
     */
    public static boolean isGoodJson(String json) {
        if (json == null) {
            return false;
        }
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonParseException e) {
            System.out.println("bad json: " + json);
            return false;
        }
    }

    @Override
    public void onComplete() {
        if (isShowDialog) {
            dismissProgressDialog();
        }
    }

    /**
     * The handler is set to null after posting, so a second dismissal, such as onError followed by
     * a cancel callback, posts nothing. Any later show request also does nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 2: 关闭进度框
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            mProgressDialogHandler = null;
        }
    }

    /**
     * The Disposable from onSubscribe is not kept, so this callback only closes the dialog.
     */
    @Override
    public void onCancelProgress() {
        dismissProgressDialog();
    }

}
