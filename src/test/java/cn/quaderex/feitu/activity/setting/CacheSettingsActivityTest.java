/*
 * Checks that confirming "clean cache" on the cache settings screen, reached from the main screen,
 * empties both the internal and the external cache folders. Afterwards the screen shows a toast.
 */
package cn.quaderex.feitu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginSteps;
import com.quaderex.feituapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CacheSettingsActivityTest {

    @Test
    public void cleaningEmptiesTheCacheFolders() throws IOException {
        AppTest.backend();
        SettingActivity settings = Screens.open(Screens.main(), R.id.btn_setting, SettingActivity.class);
        CacheSettingsActivity cache = Screens.open(settings, R.id.ll_cache_setting, CacheSettingsActivity.class);
        File dir = new File(cache.getCacheDir(), "images");
        // Seeds a nested folder holding a file, plus a loose file in the external cache, so
        // cleaning must remove subfolders and not only top-level files.
        dir.mkdirs();
        new File(dir, "1.png").createNewFile();
        new File(cache.getExternalCacheDir(), "report.pdf").createNewFile();
        cache.findViewById(R.id.tv_clean_cache).performClick();
        LoginSteps.confirm();
        // Cleaning runs in the background, and the screen's loading dialog closing is the signal
        // that it has finished.
        AppTest.await(() -> !cache.loadingDialog.isShowing());
        // list() counts the direct entries, so 0 means the images folder itself was deleted too,
        // not just emptied.
        assertEquals(0, cache.getCacheDir().list().length);
        assertEquals(0, cache.getExternalCacheDir().list().length);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }
}
