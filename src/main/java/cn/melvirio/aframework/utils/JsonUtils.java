/*
 * Unpacks the server's JSON envelope using the key names and success code that init stores in
 * static fields, so init must run before any other method. Each reader parses the text again
 * through envelope, which yields null for malformed JSON or a non-object. Every reader then falls
 * back to false, "" or an empty list. parseJson binds the data part with a Gson that gsonFor
 * builds for the target class.
 */
package cn.melvirio.aframework.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's answer envelope: a status that tells success, a message and the data.
 * The key names and the status value that means success are set once by the app with init.
 */
public final class JsonUtils {

    private static int successStatus;
    private static String statusKey, msgKey, dataKey;
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * Until this runs, the three keys are null and successStatus is 0.
     */
    public static void init(int successStatus, String statusKey, String msgKey, String dataKey) {
        JsonUtils.successStatus = successStatus;
        JsonUtils.statusKey = statusKey;
        JsonUtils.msgKey = msgKey;
        JsonUtils.dataKey = dataKey;
    }

    private static JsonObject envelope(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Whether the answer's status is the success status.
     */
    public static boolean filterJson(String json) {
        JsonObject o = envelope(json);
        if (o == null || !o.has(statusKey) || o.get(statusKey).isJsonNull()) {
            return false;
        }
        // Compares as strings, so a status sent as the number 200 or as the string "200" both
        // match a successStatus of 200.
        return String.valueOf(successStatus).equals(o.get(statusKey).getAsString());
    }

    /**
     * The answer's message, or "" when it has none.
     */
    public static String getMsg(String json) {
        JsonObject o = envelope(json);
        if (o == null || !o.has(msgKey) || o.get(msgKey).isJsonNull()) {
            return "";
        }
        return o.get(msgKey).getAsString();
    }

    /**
     * The answer's data as a list: the items of an array, or the one object or value.
     */
    public static <T> List<T> parseJson(String json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        JsonObject o = envelope(json);
        if (o == null || !o.has(dataKey) || o.get(dataKey).isJsonNull()) {
            return list;
        }
        JsonElement data = o.get(dataKey);
        Gson gson = gsonFor(clazz);
        if (data.isJsonArray()) {
            JsonArray array = data.getAsJsonArray();
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, clazz));
            }
        } else if (clazz == String.class && !data.isJsonPrimitive()) {
            list.add(clazz.cast(data.toString()));
        } else {
            list.add(gson.fromJson(data, clazz));
        }
        return list;
    }

    /** Binds to clazz's own fields where it redeclares a field of a parent class; the parent's is left out. */
    private static Gson gsonFor(final Class<?> clazz) {
        return GSON.newBuilder().setExclusionStrategies(new ExclusionStrategy() {

            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Walks from clazz up toward the field's declaring class. If a class in between
                // declares a field with the same name, the parent's field is skipped. Without
                // this, Gson would fail on two fields sharing one JSON name; for example, if Child
                // and Parent both declare id, only Child.id is kept.
                for (Class<?> c = clazz; c != null && c != f.getDeclaringClass(); c = c.getSuperclass()) {
                    try {
                        c.getDeclaredField(f.getName());
                        return f.getDeclaringClass().isAssignableFrom(c);
                    } catch (NoSuchFieldException e) {
                        // not redeclared here
                    }
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> c) {
                return false;
            }
        }).create();
    }
}
