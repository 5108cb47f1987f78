package cn.quaderex.data;

import android.content.Context;
import android.content.SharedPreferences;

import cn.quaderex.feitu.AppController;

/**
 * Values kept in a named preferences file.
 */
public class PrefsHelper {
    /** Whether the privacy statement is still to be shown (true until the user agrees). */
    public static final String SHOW_USER_STATEMENT = "app_config_show_user_statement";

    private static SharedPreferences prefs(String file) {
        return AppController.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean get(String file, String key, boolean defValue) {
        return prefs(file).getBoolean(key, defValue);
    }

    public static int get(String file, String key, int defValue) {
        return prefs(file).getInt(key, defValue);
    }

    public static void put(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public static void put(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }
}
