/*
 * Encodes bytes as Base64 without line breaks, so the text fits one request field.
 */
package cn.melvirio.garmerix.userInfo.api;

import android.util.Base64;

/**
 * Base64 text of binary data, on one line, as the recognition service takes images.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
