package cn.melvirio.garmerix.widget;

/**
 * 确认弹窗监听接口
 */

public abstract class ConfirmHintDialogListener implements DefaultHintDialogListener {

    /**
     * 取消
     */
    @Override
    public void clickCancelButton() {
    }
}
