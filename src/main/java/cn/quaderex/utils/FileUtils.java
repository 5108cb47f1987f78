package cn.quaderex.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.feitu.AppController;

/**
 * The app's file folders.
 */
public class FileUtils {
    /** Downloaded reports (cache/pdf); set by initDirs. */
    public static File cacheDir;

    public static void initDirs() {
        cacheDir = new File(AppController.getContext().getCacheDir(), "pdf");
        cacheDir.mkdirs();
    }

    /** Writes the bytes into the file, replacing it; a failure is logged and leaves no file. */
    public static void writeBytes(byte[] bytes, File dest) {
        try (FileOutputStream out = new FileOutputStream(dest)) {
            out.write(bytes);
        } catch (IOException e) {
            LogUtil.log("FileUtils", "writeBytes " + e);
            dest.delete();
        }
    }
}
