/*
 * Callbacks marking the start and the end of a request.
 */
package cn.melvirio.garmerix.webComments.net.callback;

public interface IRequest {
    void onRequestStart();

    void onRequestEnd();
}
