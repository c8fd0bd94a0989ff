/*
 * Unchecked exception carrying an error message reported by the server, built either from a
 * response wrapper or directly from text.
 */
package cn.melvirio.garmerix.second.net.rxjava;

import cn.melvirio.garmerix.second.net.entity.BaseBean;

public class ApiException extends RuntimeException {

    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;

    /**
     * Chains to the string constructor; a null bb throws NullPointerException inside
     * getApiExceptionMessage.
     */
    public ApiException(BaseBean bb) {
        this(getApiExceptionMessage(bb));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 取服务器返回的错误信息
     */
    private static String getApiExceptionMessage(BaseBean bb) {
        return bb.getMsg();
    }
}
