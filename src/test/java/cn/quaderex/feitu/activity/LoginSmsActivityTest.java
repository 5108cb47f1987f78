/*
 * Tests login by SMS code, reached from the login screen's SMS button. requestCode types a mobile,
 * taps send and confirms the dialog. The tests then follow the backend's reply: a code for a
 * registered mobile, or a refusal for an unregistered one.
 */
package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.LoginSteps.confirm;
import static cn.quaderex.feitu.activity.LoginSteps.enterSmsCode;
import static cn.quaderex.feitu.activity.LoginSteps.open;
import static cn.quaderex.feitu.activity.LoginSteps.tap;
import static cn.quaderex.feitu.activity.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.user.UserShared;
import com.quaderex.feituapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginSmsActivityTest {
    @Before
    public void setUp() {
        AppTest.backend();
    }

    private static LoginSmsActivity requestCode(String mobile) {
        // The SMS screen is only reached through this tap, so each call builds a fresh login
        // screen.
        tap(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.sms_login);
        LoginSmsActivity sms = open(LoginSmsActivity.class);
        type(sms, R.id.et_mobile, mobile);
        tap(sms, R.id.tv_send_code);
        // The confirmation dialog comes before the request, so the backend is asked only after
        // this.
        confirm();
        return sms;
    }

    /**
     * A wrong code shows the server's refusal and frees the button; the code the backend sent then
     * logs in, and while its countdown runs, no second code is offered.
     */
    @Test
    public void smsCodeLogsIn() {
        LoginSmsActivity sms = requestCode("13800000002");
        AppTest.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // A one-character code cannot match the code the backend sent.
        type(sms, R.id.et_code, "0");
        tap(sms, R.id.spb_submit);
        AppTest.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, submit must be clickable again so the right code can be sent.
        assertTrue(sms.findViewById(R.id.spb_submit).isClickable());
        enterSmsCode(sms, "13800000002");
        tap(sms, R.id.tv_send_code);
        // The count is still one, the dialog from requestCode, so tapping send during the
        // countdown opened no new confirmation.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        tap(sms, R.id.spb_submit);
        open(MainActivity.class);
        assertEquals("13800000002", UserShared.getUserInfo(sms).getMobile());
    }

    @Test
    public void noCodeForAnUnregisteredMobile() {
        // This mobile is not among the backend's seeded users.
        requestCode("13900000009");
        AppTest.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
