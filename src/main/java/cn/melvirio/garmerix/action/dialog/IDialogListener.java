/*
 * Callback a dialog invokes when confirmed; it carries no data.
 */
package cn.melvirio.garmerix.action.dialog;

public interface IDialogListener {
    /**
     * 点击确定按钮回调
     */
    void onSure();
}
