package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.LoginSteps.open;
import static cn.quaderex.feitu.activity.LoginSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.quaderex.feitu.AppTest;
import com.quaderex.feituapp.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        AppTest.backend();
    }

    private static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /**
     * The statement waits for an answer: closing leaves and asks again next time; agreeing leads on
     * to the main screen, which sends a user who is not logged in to login; the next start goes
     * straight on.
     */
    @Test
    public void agreeingLeadsOnAndIsRemembered() {
        SplashActivity splash = start();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.show_privacy_V).getVisibility());
        tap(splash, R.id.splash_close_b);
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        splash = start();
        tap(splash, R.id.splash_agree_b);
        assertTrue(open(MainActivity.class).isFinishing());
        open(LoginActivity.class);

        splash = start();
        assertEquals(View.GONE, splash.findViewById(R.id.show_privacy_V).getVisibility());
        open(MainActivity.class);
    }
}
