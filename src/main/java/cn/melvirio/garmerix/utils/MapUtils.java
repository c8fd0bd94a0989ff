/*
 * Checks whether either map app's package is installed and starts it with a driving route to a
 * point by an explicit-package VIEW intent. baidu2AMap converts coordinates so that a point held
 * in one app's system can be handed to the other app.
 */
package cn.melvirio.garmerix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands a destination to an installed map app (Baidu or Gaode/AMap) for route planning.
 */
public class MapUtils {
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String GAODE = "com.autonavi.minimap";

    public static boolean haveBaiduMap(Context context) {
        return installed(context, BAIDU);
    }

    public static boolean haveGaodeMap(Context context) {
        return installed(context, GAODE);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which gives
     * false.
     */
    private static boolean installed(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Coordinates in Baidu's BD-09 system. */
    public static void openBaiduMap(Context context, double latitude, double longitude, String address) {
        // The address is URI-encoded so that characters such as "|" or "&" in a name cannot break
        // the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                + latitude + "," + longitude + "|name:" + Uri.encode(address) + "&mode=driving"));
        intent.setPackage(BAIDU);
        // The intent is bound to one package, so callers should check haveBaiduMap first; with the
        // app missing, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }

    /** Coordinates in the GCJ-02 system that AMap uses. */
    public static void openGaodeMap(Context context, double latitude, double longitude, String address) {
        // Here the address is also URI-encoded, and the point goes in as separate dlat and dlon
        // values.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=" + latitude
                + "&dlon=" + longitude + "&dname=" + Uri.encode(address) + "&dev=0&t=0"));
        intent.setPackage(GAODE);
        context.startActivity(intent);
    }

    /** BD-09 to GCJ-02; returns {latitude, longitude}. */
    public static double[] baidu2AMap(double latitude, double longitude) {
        double xPi = Math.PI * 3000.0 / 180.0;
        // Shifts the point by fixed offsets, turns it into a radius and an angle, nudges both, and
        // turns it back into x and y.
        double x = longitude - 0.0065, y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // y came from latitude, so the sine part is the new latitude and the cosine part the new
        // longitude.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
