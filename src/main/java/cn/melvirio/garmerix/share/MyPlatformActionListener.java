/*
 * Receives ShareSDK callbacks for authorization and sharing and turns each one into a toast plus
 * an optional listener call. onComplete, onError and onCancel each switch on the action code.
 * ACTION_USER_INFOR is routed to OnAuthFinishListener and ACTION_SHARE to OnSharedFinishListener.
 * Any other action is only logged. The work is posted with runOnUiThread, so the toasts and
 * listeners run on the activity's main thread whatever thread delivers the callback. Both listener
 * references are fixed at construction and either may be null.
 */
package cn.melvirio.garmerix.share;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 第三方授权及分享回调
 */
public final class MyPlatformActionListener implements PlatformActionListener {

	public static final String TAG = "PlatformActionListener";

	/**
	 * Required for every handled action, since it both posts the Runnable and serves as the toast
	 * context.
	 */
	private Activity activity;

	/**
	 * When null, share results show only the toast.
	 */
	private OnSharedFinishListener onSharedFinishListener;

	/**
	 * When null, authorization results show only the toast.
	 */
	private OnAuthFinishListener onAuthFinishListener;

	/**
	 * Every shorter constructor delegates here, passing null for the listener it omits.
	 */
	public MyPlatformActionListener(Activity activity) {
		this(activity, null, null);
	}

	public MyPlatformActionListener(Activity activity, OnSharedFinishListener onSharedFinishListener) {
		this(activity, onSharedFinishListener, null);
	}

	public MyPlatformActionListener(Activity activity, OnAuthFinishListener onAuthFinishListener) {
		this(activity, null, onAuthFinishListener);
	}

	public MyPlatformActionListener(Activity activity, OnSharedFinishListener onSharedFinishListener, OnAuthFinishListener onAuthFinishListener) {
		this.activity = activity;
		this.onSharedFinishListener = onSharedFinishListener;
		this.onAuthFinishListener = onAuthFinishListener;
	}

	@Override
	public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
		Log.i(TAG, "onComplete");
		Log.i(TAG, "action：" + action);
		switch (action) {
			// The user-info action is treated as authorization, with an "authorized" toast.
			case Platform.ACTION_USER_INFOR:
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();
						if (onAuthFinishListener != null) {
							onAuthFinishListener.onAuthComplete(platform);
						}
					}
				});
				break;
			case Platform.ACTION_SHARE:
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
						if (onSharedFinishListener != null) {
							onSharedFinishListener.onSharedComplete();
						}
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Log.i(TAG, "onError");
		Log.i(TAG, "action：" + action);
		Log.i(TAG, t.toString());
		switch (action) {
			case Platform.ACTION_USER_INFOR:
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
						if (onAuthFinishListener != null) {
							onAuthFinishListener.onAuthError();
						}
					}
				});
				break;
			case Platform.ACTION_SHARE:
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
						if (onSharedFinishListener != null) {
							onSharedFinishListener.onSharedError();
						}
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	public void onCancel(final Platform platform, int action) {
		Log.i(TAG, "onCancel");
		Log.i(TAG, "action：" + action);
		switch (action) {
			// A cancelled authorization shows its own toast and calls onAuthCancel, separate from
			// the failure path.
			case Platform.ACTION_USER_INFOR:
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(activity, "取消授权", Toast.LENGTH_SHORT).show();
						if (onAuthFinishListener != null) {
							onAuthFinishListener.onAuthCancel();
						}
					}
				});
				break;
			case Platform.ACTION_SHARE:
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
						if (onSharedFinishListener != null) {
							onSharedFinishListener.onSharedCancel();
						}
					}
				});
				break;
			default:
				break;
		}
	}

	/**
	 * Exactly one of these three methods is called per share result, always on the UI thread.
	 */
	public interface OnSharedFinishListener {
		void onSharedComplete();

		void onSharedError();

		void onSharedCancel();
	}

	/**
	 * Only onAuthComplete receives the Platform; the error and cancel callbacks carry no
	 * arguments.
	 */
	public interface OnAuthFinishListener {
		void onAuthComplete(Platform platform);

		void onAuthError();

		void onAuthCancel();
	}
}
