package cn.quaderex.cache;

import android.content.Context;

import cn.quaderex.feitu.AppController;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Removes the app's cached files (the internal and the external cache folder) on a worker thread
 * and posts a {@link CleanFinishedEvent} when it is done.
 */
public final class CacheCleaner {

    /** Posted on the EventBus once the cache folders are empty. */
    public static final class CleanFinishedEvent {
    }

    private CacheCleaner() {
    }

    public static void startClean() {
        final Context context = AppController.getInstance();
        new Thread(() -> {
            deleteContents(context.getCacheDir());
            deleteContents(context.getExternalCacheDir());
            EventBus.getDefault().post(new CleanFinishedEvent());
        }).start();
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
