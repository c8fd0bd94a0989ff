/*
 * Callback pair for losing the network and for reconnecting with the detected network type.
 */
package cn.melvirio.garmerix.second.video3;

/**
 * 网络状态改变事件观察者
 */
public interface NetStateChangeObserver {
    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
