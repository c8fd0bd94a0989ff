/*
 * Lets a presenter show or hide loading and tag its requests.
 */
package cn.melvirio.aframework.view;

/**
 * A screen that presenters drive: it shows a loading state and names its requests.
 */
public interface IBaseView {

    void showLoading(String msg);

    void dismissLoading();

    String getRequestTag();
}
