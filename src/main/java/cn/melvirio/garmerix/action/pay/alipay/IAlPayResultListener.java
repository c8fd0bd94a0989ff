/*
 * Payment outcome callbacks: cancelled, failed, connection error, in progress, succeeded.
 */
package cn.melvirio.garmerix.action.pay.alipay;

public interface IAlPayResultListener {
    void onPayCancel();

    void onPayFail();

    void onPayConnectError();

    void onPaying();

    void onPaySuccess();
}
