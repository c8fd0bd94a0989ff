/*
 * Callback for an error response, carrying a numeric code and a message.
 */
package cn.melvirio.garmerix.webComments.net.callback;

public interface IError {
    void onError(int code, String msg);
}
