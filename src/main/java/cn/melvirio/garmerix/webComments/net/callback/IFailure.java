/*
 * Callback for a request that failed, carrying no details.
 */
package cn.melvirio.garmerix.webComments.net.callback;

public interface IFailure {
    void onFailure();
}
