/*
 * Tests pushing a study to the web viewer from ScreenActivity. push opens study 1201001's patient
 * info as the user signed in by setUp, taps its screen button, builds the activity that click
 * started, closes the help, and waits until the progress bar reaches 100. The backend's web-viewer
 * login flag decides whether the success or the failure view shows. One test cancels the
 * activity's WebSocket through reflection to reach the connection-failure path and its retry
 * button.
 */
package cn.quaderex.feitu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.feitu.AppTest;
import com.quaderex.feituapp.R;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.WebSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppTest.backend();
        AppTest.signIn("13800000001", "Feitu@2024");
    }

    /** Pushes study 1201001 from its patient info, past the first visit's help, and waits for the answer. */
    private static ScreenActivity push() {
        PatientInfoActivity info = PatientInfoActivityTest.openStudy("1201001");
        info.findViewById(R.id.bt_screen).performClick();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.bt_known).performClick();
        return progress(screen);
    }

    private static ScreenActivity progress(ScreenActivity screen) {
        // idleFor moves the paused main looper's clock on by one second so delayed posts run, and
        // the bar is then polled until it reads 100. Retry reuses this, since it starts the
        // progress again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTest.await(() -> screen.progressBar.getProgress() == 100);
        return screen;
    }

    private static boolean shown(ScreenActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pushShowsSuccessWhenTheWebViewerIsLoggedIn() {
        ScreenActivity screen = push();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_screen_success).getVisibility());
        assertFalse(shown(screen, R.id.view_screen_failure));
    }

    @Test
    public void theInstructionsOpenedAgainAndClosedKeepTheAnswer() {
        ScreenActivity screen = push();
        screen.findViewById(R.id.right_btn).performClick();
        screen.findViewById(R.id.bt_known).performClick();
        assertTrue(shown(screen, R.id.view_screen_success));
    }

    @Test
    public void pushShowsNotLoggedInWhenTheWebViewerIsNot() {
        // Set before push, so the answer to this push already sees the web viewer logged out for
        // the user signed in by setUp.
        backend.setWebViewerLoggedIn("13800000001", false);
        ScreenActivity screen = push();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_screen_failure).getVisibility());
        assertEquals(screen.getString(R.string.screen_web_not_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void droppedConnectionShowsFailureAndRetryConnectsAgain() throws Exception {
        ScreenActivity screen = push();
        // The socket is private to the activity's socketHelper, so it is read by reflection;
        // renaming either field makes getDeclaredField throw NoSuchFieldException.
        WebSocket socket = (WebSocket) field(field(screen, "socketHelper"), "socket");
        socket.cancel();
        AppTest.await(() -> shown(screen, R.id.view_screen_failure));
        assertEquals("投屏服务连接失败", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.bt_retry).performClick();
        progress(screen);
        AppTest.await(() -> shown(screen, R.id.view_screen_success));
    }

    /**
     * getDeclaredField looks only at the object's runtime class, not its superclasses, and
     * setAccessible lets a private field be read.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
