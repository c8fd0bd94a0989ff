/*
 * Stateless static helpers: a JSON request body, a file suffix, a dial intent, and a flattening of
 * JSON lists or objects into joined text.
 */
package cn.melvirio.garmerix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Small helpers of the Retrofit screens: JSON request bodies, file suffixes, dialling.
 */
public class AppUtils {

    /** A UTF-8 JSON request body. */
    public static RequestBody getBody(String json) {
        // The media type names UTF-8, so the text is encoded in that charset.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /** The file's suffix with its dot (".jpg"), or "" when it has none. */
    public static String getFileSuffix(File file) {
        String name = file.getName();
        // lastIndexOf picks the final dot: "a.tar.gz" gives ".gz", "name" gives "", and ".hidden"
        // gives ".hidden".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /** Opens the dialler with the number filled in. */
    public static void callPhone(String phone, Context context) {
        // A null or empty number opens nothing.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-activity context, such as the application, start the dialler.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The readable text of a JSON list or object of values, joined by "、"; other text as it is.
     */
    public static String formJson(String json) {
        try {
            Object value = JSON.parse(json);
            StringBuilder sb = new StringBuilder();
            // An array is walked as it is and an object contributes its values without keys. Any
            // other result, such as a number or plain string, makes the method return the input
            // unchanged.
            Iterable<Object> items = value instanceof JSONArray ? (JSONArray) value
                    : value instanceof JSONObject ? ((JSONObject) value).values() : null;
            if (items == null) {
                return json;
            }
            for (Object item : items) {
                // Nulls and empty strings are skipped, e.g. ["a","",null,"b"] gives "a、b".
                if (item != null && !TextUtils.isEmpty(item.toString())) {
                    // The separator goes only between items, never before the first.
                    sb.append(sb.length() > 0 ? "、" : "").append(item);
                }
            }
            return sb.toString();
        } catch (RuntimeException e) {
            return json;
        }
    }
}
