/*
 * Drives RegisterActivity from the login screen under Robolectric. fromLogin taps a login-screen
 * button and opens the screen that tap started. It then fills the mobile, requests and enters the
 * SMS code, types a password and submits. The tests check three outcomes: a new number ends logged
 * in on the main screen, the forgot-password path changes the password so a fresh login with it
 * works, and refusals keep the user on the screen.
 */
package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.LoginSteps.enterSmsCode;
import static cn.quaderex.feitu.activity.LoginSteps.login;
import static cn.quaderex.feitu.activity.LoginSteps.open;
import static cn.quaderex.feitu.activity.LoginSteps.tap;
import static cn.quaderex.feitu.activity.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.user.UserShared;
import com.quaderex.feituapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppTest.backend();
    }

    /**
     * The button picks the mode: right_btn leads to registration, login_forgot_password to the
     * password reset. tv_send_code is tapped before enterSmsCode, so a code has been requested for
     * that number. The screen is returned straight after the submit tap, so callers wait for any
     * server answer themselves.
     */
    private static RegisterActivity fromLogin(int button, String mobile, String password) {
        tap(Robolectric.buildActivity(LoginActivity.class).setup().get(), button);
        RegisterActivity screen = open(RegisterActivity.class);
        type(screen, R.id.et_mobile, mobile);
        tap(screen, R.id.tv_send_code);
        enterSmsCode(screen, mobile);
        type(screen, R.id.et_password, password);
        tap(screen, R.id.spb_submit);
        return screen;
    }

    @Test
    public void newNumberRegistersAndIsLoggedIn() {
        fromLogin(R.id.right_btn, "13900000009", "Zhang2025");
        MainActivity main = open(MainActivity.class);
        assertEquals("13900000009", UserShared.getUserInfo(main).getMobile());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        RegisterActivity reset = fromLogin(R.id.login_forgot_password, "13800000002", "Li2025xm");
        AppTest.await(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        AppTest.await(login("13800000002", "Li2025xm")::isFinishing);
        open(MainActivity.class);
    }

    /** A password outside the rule is refused on the screen; a wrong code by the server. */
    @Test
    public void refusals() {
        RegisterActivity screen = fromLogin(R.id.right_btn, "13900000009", "12345678");
        assertEquals("密码不符合规范，请重新设置",
                ((EditText) screen.findViewById(R.id.et_password)).getError().toString());
        // The password rule is checked before any request: the field error is set and no
        // user/register call reaches the backend.
        assertNull(backend.lastRequest("user/register"));
        type(screen, R.id.et_password, "Zhang2025");
        type(screen, R.id.et_code, "0");
        tap(screen, R.id.spb_submit);
        AppTest.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses the code, the submit button is clickable again so the code can
        // be corrected and sent anew.
        assertTrue(screen.findViewById(R.id.spb_submit).isClickable());
    }
}
