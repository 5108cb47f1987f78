/*
 * Checks that a stored sign-in survives a fresh launch: a new splash screen leads straight to the
 * main screen, and its study list loads with the same token. The queue of started activities is
 * cleared after sign-in, so the only intent read back comes from the splash.
 */
package cn.quaderex.feitu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.MainActivity;
import cn.quaderex.feitu.activity.SplashActivity;
import com.quaderex.feituapp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSharedTest {
    /**
     * After sign-in a new launch of the app (splash, privacy agreed) reaches the main screen
     * without login, and its list loads with the stored token (logout: SettingActivityTest).
     */
    @Test
    public void signedInUserSurvivesRestart() {
        BackendServer backend = AppTest.backend();
        Application app = RuntimeEnvironment.getApplication();
        AppTest.signIn("13800000001", "Feitu@2024");
        // The token is read from the stored user info so that the studies request path can later
        // be matched against it.
        String token = UserShared.getUserInfo(app).getToken();
        shadowOf(app).clearNextStartedActivities();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by two seconds so that the splash's delayed work gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The privacy panel shows only on some launches; when it shows, agreeing lets the launch
        // go on.
        if (splash.findViewById(R.id.show_privacy_V).isShown()) {
            splash.findViewById(R.id.splash_agree_b).performClick();
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.lv_studies);
        AppTest.await(() -> list.getCount() > 0);
        assertTrue(backend.lastRequest("studies").getPath().contains("token=" + token));
        // No second activity was started, so the main screen stayed put after its list loaded.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
