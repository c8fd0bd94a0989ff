/*
 * Generic callback contract with three entry points: one takes a nullable payload, one adds a
 * session id, and one takes map coordinates.
 */
package cn.melvirio.garmerix.webComments.config.callback;

import android.support.annotation.Nullable;

/**
 * description 全局回调接口
 */
public interface IGlobalCallback<T> {

    void executeCallback(@Nullable T args);              // 回调方法

    void executeCallback1(@Nullable T args, long sessionId);

    void executeCallback2(double latitude, double longitude, int zoom, String address, String cityCode);
}
