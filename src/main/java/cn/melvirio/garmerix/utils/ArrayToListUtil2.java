/*
 * Splits a comma-separated string into its trimmed, non-empty items, keeping their order; null or
 * empty input gives an empty list, never null.
 */
package cn.melvirio.garmerix.utils;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Turns a comma-separated list of image urls into a list; empty for empty input.
 */
public class ArrayToListUtil2 {

    public static ArrayList<String> array2List(String result) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(result)) {
            for (String item : result.split(",")) {
                // Blank pieces are dropped, so "a, ,b," gives [a, b].
                if (!TextUtils.isEmpty(item.trim())) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }
}
