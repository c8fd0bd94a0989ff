/*
 * Splits a string into a list of strings, either on pipes with the outer wrapping characters
 * removed or on commas with quoted pieces unwrapped; null or empty input returns null instead of
 * an empty list.
 */
package cn.melvirio.garmerix.utils;

import android.text.TextUtils;

import java.util.ArrayList;

public class ArrayToListUtil {

    public static ArrayList<String> array2List(String result) {
        ArrayList<String> list;
        if (TextUtils.isEmpty(result)) {
            list = null;
        } else {
            list = new ArrayList<>();
            // Pipe form: the first piece loses its first character and the last piece its last, so
            // "[a|b|c]" gives a, b, c.
            if (result.contains("|")) {
                String[] array = result.split("\\|");
                // An exception from substring is swallowed, so the caller gets whatever was added
                // before the failure rather than an error.
                try {

                    for (int i = 0; i < array.length; i++) {
                        if (i == 0) {
                            list.add(array[i].substring(1, array[i].length()));
                        } else if (i == array.length - 1) {
                            list.add(array[i].substring(0, array[i].length() - 1));
                        } else {
                            list.add(array[i]);
                        }
                    }


                } catch (Exception e) {

                }
            } else {

                // Comma form: a piece containing a double quote loses its first and last
                // characters, so "\"a\",b" gives a and b.
                String[] array = result.split(",");

                try {
                    for (int i = 0; i < array.length; i++) {

                        if (array[i].contains("\"")) {
                            list.add(array[i].substring(1, array[i].length() - 1));
                        } else {
                            list.add(array[i]);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        return list;
    }
}
