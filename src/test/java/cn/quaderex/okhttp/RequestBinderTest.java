/*
 * Checks that destroying the login screen cancels its login call while it is still in flight. The
 * test submits valid credentials and tears the activity down at once. It waits until the shared
 * OkHttp client has no running calls, then finds no stored user, no next screen and no toast.
 */
package cn.quaderex.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginActivity;
import cn.quaderex.feitu.user.UserShared;
import com.quaderex.feituapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestBinderTest {

    @Before
    public void setUp() {
        AppTest.backend();
    }

    /** Leaving the login screen while the login is under way cancels it: no user is stored, no screen opens. */
    @Test
    public void destroyedScreenCancelsItsCalls() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.login_mobile_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("Feitu@2024");
        ((CheckBox) login.findViewById(R.id.user_checkbox)).setChecked(true);
        login.findViewById(R.id.spb_login).performClick();
        // The teardown follows the click immediately, before any login response can be handled on
        // the main looper.
        screen.pause().stop().destroy();
        // Polling the dispatcher makes sure the call has ended before its effects are checked.
        AppTest.await(() -> HttpClientProvider.client.dispatcher().runningCallsCount() == 0);
        assertFalse(UserShared.isLogin(login));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
