/*
 * Adds to IBaseView one callback given the response text and one given the error text.
 */
package cn.melvirio.aframework.view;

/**
 * A screen that loads its data from a url and is told how the load ended.
 */
public interface IPullToRefreshView extends IBaseView {

    void onSuccessResponse(String response);

    void onFailedResponse(String error);
}
