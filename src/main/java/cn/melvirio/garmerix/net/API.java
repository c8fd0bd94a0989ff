/*
 * Static helpers for the network screens: the token parameter, the signed-in user id, success
 * checks and list parsing passed on to JsonUtils, day formatting of server times, splitting of
 * comma-separated image lists, and the area tree from the assets. The only state is proviceList,
 * filled on the first successful read and then kept for the life of the process. Its loader is
 * synchronized, so concurrent first callers read the file once.
 */
package cn.melvirio.garmerix.net;

import android.content.Context;
import android.text.TextUtils;

import cn.melvirio.aframework.utils.JsonUtils;
import cn.melvirio.garmerix.bean.ProviceList;

import com.garmeRix.baselibrary.base.AccountUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Request parameters and answer reading shared by the app's Volley screens. The signed-in user
 * comes from the base library's AccountUtil, the same store the login writes.
 */
public class API {

    /** Province / city / district tree shipped in the assets. */
    private static final String AREA_FILE = "area.json";

    /**
     * Stays null after a failed read, so the next call tries the file again.
     */
    private static List<ProviceList> proviceList;

    /**
     * A new parameter map holding the stored token, or an empty one when nobody is signed in.
     */
    public static Map<String, String> getUserTokenMap() {
        Map<String, String> params = new HashMap<>();
        String token = AccountUtil.getToken();
        // TextUtils.isEmpty treats null and "" alike, so in both cases the map stays without a
        // "token" key.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return params;
    }

    /** The signed-in user's id, or "" when nobody is signed in. */
    public static String getUserId() {
        String userId = AccountUtil.getUserID();
        return userId == null ? "" : userId;
    }

    /** Whether the answer reports success. */
    public static boolean filterJson(String json) {
        return JsonUtils.filterJson(json);
    }

    /** The answer's data as a list of clazz. */
    public static <T> List<T> parseJson(String json, Class<T> clazz) {
        return JsonUtils.parseJson(json, clazz);
    }

    public static String timeStampToDate(long timeStamp) {
        // Uses the device's default time zone, so the same instant can fall on a different day on
        // a device in another zone.
        return timeStampToDate(timeStamp, "yyyy-MM-dd");
    }

    public static String timeStampToDate(long timeStamp, String pattern) {
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeStamp));
    }

    /**
     * The day ("yyyy-MM-dd") of a time the server sends, either as milliseconds or as
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStampToDate(String time) throws ParseException {
        // An all-digit value such as "1500000000000" counts as milliseconds. An empty string also
        // passes this test, and Long.parseLong then throws NumberFormatException.
        if (TextUtils.isDigitsOnly(time)) {
            return timeStampToDate(Long.parseLong(time));
        }
        // Length picks the pattern: a 19-character "yyyy-MM-dd HH:mm:ss" value takes the long one
        // and a 10-character day the short one. A longer text in another layout throws
        // ParseException.
        String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        // Going through milliseconds turns both layouts into the same day-only output.
        return timeStampToDate(date.getTime());
    }

    /** The image urls of a comma-separated list; empty for none. */
    public static List<String> getImageList(String img) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(img)) {
            // split drops trailing empty pieces, and the blank check drops inner ones, so "a.png,
            // ,b.png," gives [a.png, b.png].
            for (String url : img.split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    list.add(url.trim());
                }
            }
        }
        return list;
    }

    /** The first image of a comma-separated list, or "". */
    public static String getImageCover(String img) {
        List<String> list = getImageList(img);
        // Built on getImageList, so leading blanks and empty entries are skipped here as well.
        return list.isEmpty() ? "" : list.get(0);
    }

    /**
     * The provinces with their cities and districts, read once from the assets; empty when the
     * file is missing.
     */
    public static synchronized List<ProviceList> getProviceList(Context context) {
        if (proviceList == null) {
            try {
                InputStream in = context.getAssets().open(AREA_FILE);
                try {
                    // The "\A" delimiter makes next() return the whole stream as one token; an
                    // empty file gives "[]" and so an empty list.
                    java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
                    String json = scanner.hasNext() ? scanner.next() : "[]";
                    // The TypeToken keeps the generic element type that Gson needs to build
                    // ProviceList objects rather than maps.
                    proviceList = new Gson().fromJson(json, new TypeToken<List<ProviceList>>() {
                    }.getType());
                } finally {
                    // The asset stream is closed even when reading or parsing throws.
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The empty list returned on failure is not cached, so every later call retries the
            // read.
            if (proviceList == null) {
                return new ArrayList<>();
            }
        }
        return proviceList;
    }
}
