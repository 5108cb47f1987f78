/*
 * Reads the installed package's version code and name from the PackageManager and gives a device
 * id. The device id is the system ANDROID_ID, or else a random UUID kept in the app_info
 * preferences, so it stays the same from call to call.
 */
package cn.quaderex.common2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import cn.quaderex.feitu.AppController;

import java.util.UUID;

/**
 * The installed app's version and the device's id.
 */
public class AppInfo {

    private static PackageInfo packageInfo() throws PackageManager.NameNotFoundException {
        Context context = AppController.getContext();
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getVersionCode() {
        try {
            return packageInfo().versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the app's own package cannot be found.
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            return packageInfo().versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty name on the same failure.
            return "";
        }
    }

    /** ANDROID_ID, or an id made once for this installation where the system gives none. */
    public static String getDeviceId() {
        Context context = AppController.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the stored id.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        // Only the first call without an ANDROID_ID makes a UUID. apply() stores it at once in
        // memory, so later calls read back the same value.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
