/*
 * Tests the update screen opened from the main screen. The screen checks the server's version list
 * against the installed version name. When the server offers a newer version, the button starts a
 * download service, which posts progress events on the default EventBus, writes the APK into the
 * app's files directory and starts the installer. When the installed version is already the
 * newest, the button stays hidden.
 */
package cn.quaderex.feitu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.MainActivity;
import cn.quaderex.okhttp.HttpClientProvider;
import cn.quaderex.service.UpdateAppService;
import cn.quaderex.utils.event.DownloadProgressEvent;
import com.quaderex.feituapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {
    /**
     * Progress values in the order they were posted; only the last one is checked, and it must
     * reach 100.
     */
    private final List<Integer> progress = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() {
        AppTest.backend();
        main = Screens.main();
    }

    /**
     * Called only while this test instance is registered, which is just around the service run, so
     * progress from other code is not collected.
     */
    @Subscribe
    public void onEvent(DownloadProgressEvent event) {
        progress.add(event.getProgress());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedWithProgress() throws Exception {
        UpdateAppActivity update = Screens.open(main, R.id.btn_update_app, UpdateAppActivity.class);
        Button button = update.findViewById(R.id.update_btn);
        // The version check answers asynchronously, and the button becomes visible only after a
        // newer version has been found.
        AppTest.await(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("检查到最新版本", ((TextView) update.findViewById(R.id.update_title)).getText().toString());
        assertEquals("医影 V 2.10.1", ((TextView) update.findViewById(R.id.update_version)).getText().toString());
        button.performClick();
        // Robolectric only records the started service, so the test takes its intent and runs the
        // service itself below.
        Intent download = shadowOf(update.getApplication()).getNextStartedService();
        EventBus.getDefault().register(this);
        // handleIntent runs the service's work synchronously on the test thread, so every progress
        // event has arrived before unregister.
        Robolectric.buildIntentService(UpdateAppService.class, download).create().handleIntent();
        EventBus.getDefault().unregister(this);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertEquals("立即更新", button.getText().toString());
        // The file name carries the offered version, and reading an entry from it as a zip checks
        // that a complete archive was written.
        File apk = new File(update.getFilesDir(), "apk/feitu_2.10.1.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new Scanner(zip.getInputStream(zip.getEntry("assets/version.txt")), "UTF-8").nextLine()
                    .equals("appVersion=2.10.1"));
        }
        // After the download, the service starts the installer with the Android package MIME type.
        Intent install = shadowOf(update.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theInstalledNewestVersionOffersNoUpdate() {
        // Makes the installed version equal to the one the server offers, so the check should find
        // nothing newer.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "2.10.1";
        UpdateAppActivity update = Screens.open(main, R.id.btn_update_app, UpdateAppActivity.class);
        // Both conditions are needed: the request must have reached the server and no call may
        // still be running. Together they mean the reply has been handled, and checking before
        // that point could pass for the wrong reason.
        AppTest.await(() -> BackendServer.shared().lastRequest("user/version/list") != null
                && HttpClientProvider.client.dispatcher().runningCallsCount() == 0);
        assertEquals(View.INVISIBLE, update.findViewById(R.id.update_btn).getVisibility());
    }
}
