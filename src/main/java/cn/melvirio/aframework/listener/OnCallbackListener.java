package cn.melvirio.aframework.listener;

/**
 * A general callback: type tells what happened, obj carries the values.
 */
public interface OnCallbackListener {

    void onCallback(int type, Object... obj);
}
