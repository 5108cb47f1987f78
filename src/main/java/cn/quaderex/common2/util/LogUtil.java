/*
 * Sends messages to Android's Log: log and d write at debug level, and i writes at info level.
 */
package cn.quaderex.common2.util;

import android.util.Log;

/**
 * Logging.
 */
public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
