package cn.quaderex.feitu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.quaderex.okhttp.error.ErrorHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The application: holds the app-wide state and the main-thread handler.
 */
public class AppController extends Application {
    /** Set at login when the password does not meet the rules; MainActivity then asks to change it. */
    public static boolean needModifyPassword;
    /** Ids of the messages sent over the websocket. */
    public static final AtomicInteger messageIdCounter = new AtomicInteger(1);
    private static AppController instance;
    private static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        ErrorHelper.init(this);
    }

    public static AppController getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        handler.post(task);
    }
}
