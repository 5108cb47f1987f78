package cn.quaderex.feitu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.feitu.AppTest;
import com.quaderex.feituapp.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the tests of the start, login and settings screens do as a user: type, tap, follow the app. */
public final class LoginSteps {
    private LoginSteps() {
    }

    /** Waits for the next screen the app starts, checks its class and opens it. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent[] next = new Intent[1];
        AppTest.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
    }

    /** Types the SMS code the backend sent to this mobile, once the screen has its reply. */
    static void enterSmsCode(Activity screen, String mobile) {
        AppTest.await(() -> ShadowToast.showedToast("验证码已发送"));
        type(screen, R.id.et_code, BackendServer.shared().lastSmsCode(mobile));
    }

    /** Fills in the login form with the agreement ticked and taps login. */
    static LoginActivity login(LoginActivity screen, String mobile, String password) {
        type(screen, R.id.login_mobile_et, mobile);
        type(screen, R.id.login_password_et, password);
        ((CheckBox) screen.findViewById(R.id.user_checkbox)).setChecked(true);
        tap(screen, R.id.spb_login);
        return screen;
    }

    public static LoginActivity login(String mobile, String password) {
        return login(Robolectric.buildActivity(LoginActivity.class).setup().get(), mobile, password);
    }
}
