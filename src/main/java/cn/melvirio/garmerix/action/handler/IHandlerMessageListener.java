/*
 * Callback that receives an android.os.Message for the implementer to process.
 */
package cn.melvirio.garmerix.action.handler;

import android.os.Message;

public interface IHandlerMessageListener {
    void onHandlerMessage(Message msg);
}
