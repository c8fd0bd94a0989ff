/*
 * Gathers stateless static helpers used across screens: debug-gated logging, toasts, trimmed text
 * of text views, phone and number formatting, dp and status bar sizes, tab and web view tweaks,
 * intents for the browser, dialer and media scanner, app version lookups, and cache folder size
 * and cleanup. The only shared state is the isDebug flag. Cache size and cleanup walk the app's
 * internal cache folder and, when present, its external one recursively, and getFormatSize turns
 * the byte total into readable text.
 */
package cn.melvirio.aframework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.melvirio.aframework.activity.AfActivity;

/**
 * Small helpers the screens share: toasts, text of views, sizes, versions, cache, links.
 */
public final class AtyUtils {

    /** When false, i() writes nothing to the log. */
    public static boolean isDebug = false;

    private AtyUtils() {
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null tag or message into "null", so Log.i always gets text.
        if (isDebug) {
            Log.i(String.valueOf(tag), String.valueOf(msg));
        }
    }

    /** Shows a short toast, in the middle of the screen when center is true. */
    public static void showShort(Context context, CharSequence msg, boolean center) {
        show(context, msg, center, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence msg, boolean center) {
        show(context, msg, center, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence msg, boolean center, int duration) {
        // Uses the application context so the toast does not keep a reference to an Activity that
        // may finish while the toast is showing.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static String getText(TextView view) {
        // Trims surrounding whitespace, so a field holding only spaces reads as empty in
        // isTextEmpty and as equal to an empty field in isSameText.
        return view.getText().toString().trim();
    }

    public static boolean isTextEmpty(TextView view) {
        return TextUtils.isEmpty(getText(view));
    }

    public static boolean isSameText(TextView view1, TextView view2) {
        return TextUtils.equals(getText(view1), getText(view2));
    }

    public static boolean isMobile(String phone) {
        // Accepts exactly 11 digits that start with 1 and have a second digit from 3 to 9; null is
        // rejected here rather than passed to the matcher.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /** Two decimal places. */
    public static String get2Point(double value) {
        // Always prints two decimals, for example 3 gives "3.00" and 0.5 gives "0.50".
        return new DecimalFormat("0.00").format(value);
    }

    /** The date part of a server time ("yyyy-MM-dd HH:mm:ss" or milliseconds), as yyyy-MM-dd. */
    public static String getFormatData(String time) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // A digits-only string is read as milliseconds since the epoch. Anything else is parsed by
        // its leading yyyy-MM-dd part, and text that does not parse comes back unchanged.
        if (TextUtils.isDigitsOnly(time)) {
            return out.format(new Date(Long.parseLong(time)));
        }
        try {
            return out.format(out.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<List<T>>();
        // Each chunk is copied out of subList so it does not depend on the source list. For
        // example, 5 items with size 2 give chunks of 2, 2 and 1; an empty list gives an empty
        // result.
        for (int i = 0; i < list.size(); i += size) {
            result.add(new ArrayList<T>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return result;
    }

    public static int dip2px(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    public static int getStatusHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name and gives 0 when the resource is
        // not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Adds the status bar height above a view that is drawn under a translucent status bar. */
    public static void setPaddingTop(Activity activity, View view) {
        // Before KitKat the status bar cannot be translucent, so nothing is changed.
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusHeight = getStatusHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height is grown, because MATCH_PARENT and WRAP_CONTENT are negative
        // constants and are left alone. Each call adds the status height again, so call this once
        // per view.
        if (params != null && params.height > 0) {
            params.height += statusHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Narrows each tab's indicator by giving the tab views side margins (in dip). */
    public static void setTabLayoutIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Relies on the tab strip being the TabLayout's first child and a LinearLayout; otherwise
        // nothing changes.
        if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        int left = dip2px(tabLayout.getContext(), leftDip);
        int right = dip2px(tabLayout.getContext(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives each tab an equal share, and the margins then shrink the
            // tab from both sides; for example, 10dip at density 2 takes 20px off each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    /** Stops the long press menu (copy, select) on a web view. */
    public static void cancelLongClick(WebView webView) {
        webView.setLongClickable(false);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the web view never starts text
                // selection.
                return true;
            }
        });
    }

    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // without it, startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(AfActivity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number and needs no call permission; the user
        // still has to press call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Asks the media scanner to add a saved file to the gallery. */
    public static void scanFile(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    private static PackageInfo packageInfo(Context context) {
        // Returns null when the package manager does not know this package; the version getters
        // turn that into "" and 0.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** Size of the internal and external cache folders, e.g. "0.0Byte" or "1.25MB". */
    public static String getTotalCacheSize(Context context) {
        // Sums the internal cache and, when available, the external cache, then formats the total;
        // for example, 1536 bytes gives "1.50KB".
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        // Empties both cache folders but keeps the folders themselves, because deleteDir deletes
        // only their children.
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // A null folder, or one that cannot be listed, counts as 0; subfolders are summed
        // recursively.
        File[] files = file == null ? null : file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // A folder's contents are removed first because File.delete fails on a
                    // non-empty folder.
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }

    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        // Below 1024 bytes the raw count is printed with the double's decimal, for example 500
        // gives "500.0Byte".
        if (value < 1) {
            return size + "Byte";
        }
        int i = 0;
        // Divides by 1024 per step while at least 1024 remain, stopping at TB, then rounds half up
        // to two places; for example, 3,221,225,472 bytes goes KB to MB to GB and gives "3.00GB".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
