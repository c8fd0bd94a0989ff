package cn.melvirio.garmerix.widget;

/**
 * 默认弹窗监听接口
 */

public interface DefaultHintDialogListener {

    /**
     * 确认
     */
    void clickConfirmButton();

    /**
     * 取消
     */
    void clickCancelButton();
}
