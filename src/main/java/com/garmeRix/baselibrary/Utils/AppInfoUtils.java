/*
 * Static getters that read device and app facts from the system through the Application returned
 * by Utils.getApp. Each call queries the system again, and nothing is cached. Lookup failures
 * inside a getter become a fallback value instead of an exception: 0 for the version code, null
 * for IMEI and IP address.
 */
package com.garmeRix.baselibrary.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and app facts sent with every request; each getter answers null when the system does not
 * give the value.
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * Reads the versionCode of this app's own package. NameNotFoundException yields 0, so to
     * callers 0 means the code could not be read.
     */
    public static int getAppVersionCode() {
        Context context = Utils.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // Passes through whatever ANDROID_ID the secure settings return, without checking or
        // changing it.
        return Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * IMEI of the given SIM slot; null without READ_PHONE_STATE or where the system withholds it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(int slot) {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // getImei exists only from API 26 (O), so older releases answer null without calling it. A
        // missing telephony service also gives null.
        if (tm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        try {
            return tm.getImei(slot);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * First IPv4 address of an interface that is up and not loopback.
     */
    public static String getIPAddress() {
        try {
            // Interfaces are walked in the order the system lists them, so with several active
            // networks that order picks the result.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped. The address-level loopback check also drops
                    // loopback addresses on interfaces that are not flagged loopback.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no interface has a qualifying address, or when enumeration throws; both
        // cases give null.
        return null;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
