/*
 * Runs on IntentService's worker thread. It downloads synchronously through the shared OkHttp
 * client into files/apk in 8 KB chunks, then hands the file to install. A failed response or an
 * I/O error is logged and ends the work with neither a 100 event nor an install.
 */
package cn.quaderex.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.okhttp.HttpClientProvider;
import cn.quaderex.utils.event.DownloadProgressEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the APK from the "url" extra, posts a DownloadProgressEvent (0-100) whenever the
 * percentage grows, then offers the downloaded package to the system installer.
 */
public class UpdateAppService extends IntentService {
    private static final String TAG = UpdateAppService.class.getSimpleName();
    /**
     * Must match the FileProvider authority declared for the app, and the provider's paths must
     * cover files/apk; otherwise getUriForFile throws.
     */
    private static final String AUTHORITY = "cn.quaderex.feitu.fileprovidernew";

    public UpdateAppService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        File dir = new File(getFilesDir(), "apk");
        dir.mkdirs();
        // The version extra only names the file, so a missing extra yields feitu_null.apk; an
        // existing file of that name is overwritten.
        File apk = new File(dir, "feitu_" + intent.getStringExtra("version") + ".apk");
        Request request = new Request.Builder().url(url).build();
        try (Response response = HttpClientProvider.client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                LogUtil.log(TAG, "download failed: " + response.code());
                return;
            }
            long total = body.contentLength();
            long done = 0;
            int progress = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Only a grown percentage is posted; 100 waits until the file is complete.
                    int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                    // With total 2000000 and done 1500000, percent is 75. With an unknown length
                    // (contentLength -1), percent stays 0, and no event fires until the final 100.
                    if (percent > progress) {
                        progress = percent;
                        EventBus.getDefault().post(new DownloadProgressEvent(progress));
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.log(TAG, "download failed: " + e);
            return;
        }
        // Reached only when the stream ended without an exception.
        EventBus.getDefault().post(new DownloadProgressEvent(100));
        install(apk);
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because a service has no activity task to start into; the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
