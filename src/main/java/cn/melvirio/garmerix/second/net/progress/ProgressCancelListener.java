/*
 * Single no-argument callback that implementers receive when progress is cancelled.
 */
package cn.melvirio.garmerix.second.net.progress;

/**
 * 对话框取消监听
 */

public interface ProgressCancelListener {
    void onCancelProgress();
}
