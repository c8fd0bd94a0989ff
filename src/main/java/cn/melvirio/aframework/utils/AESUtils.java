/*
 * Keeps an AES key string in a static field, which each call to init overwrites.
 */
package cn.melvirio.aframework.utils;

/**
 * Holds the app's AES key, set once at start-up.
 */
public final class AESUtils {

    private static String key;

    private AESUtils() {
    }

    public static void init(String aesKey) {
        key = aesKey;
    }
}
