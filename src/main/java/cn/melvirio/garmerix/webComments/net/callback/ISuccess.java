/*
 * Callback receiving a successful response body as a raw string.
 */
package cn.melvirio.garmerix.webComments.net.callback;

public interface ISuccess {
    void onSuccess(String response);
}
