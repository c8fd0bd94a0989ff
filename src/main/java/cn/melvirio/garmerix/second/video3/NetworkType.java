package cn.melvirio.garmerix.second.video3;

/**
 * The kind of network a NetStateChangeObserver is told about; nothing names a kind yet.
 */
public enum NetworkType {
}
