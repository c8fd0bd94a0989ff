/*
 * Confirmation callback that hands a single string back to the listener.
 */
package cn.melvirio.garmerix.action.dialog;

public interface IDialogStringListener {
    /**
     * 点击确定按钮回调
     */
    void onSure(String text);
}
