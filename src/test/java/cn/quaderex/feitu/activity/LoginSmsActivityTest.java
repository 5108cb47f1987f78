package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.LoginSteps.confirm;
import static cn.quaderex.feitu.activity.LoginSteps.enterSmsCode;
import static cn.quaderex.feitu.activity.LoginSteps.open;
import static cn.quaderex.feitu.activity.LoginSteps.tap;
import static cn.quaderex.feitu.activity.LoginSteps.type;
import static org.junit.Assert.assertEquals;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.user.UserShared;
import com.quaderex.feituapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginSmsActivityTest {
    @Before
    public void setUp() {
        AppTest.backend();
    }

    /** The code the backend sent logs in; while its countdown runs, no second code is offered. */
    @Test
    public void smsCodeLogsIn() {
        tap(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.sms_login);
        LoginSmsActivity sms = open(LoginSmsActivity.class);
        type(sms, R.id.et_mobile, "13800000002");
        tap(sms, R.id.tv_send_code);
        confirm();
        enterSmsCode(sms, "13800000002");
        tap(sms, R.id.tv_send_code);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        tap(sms, R.id.spb_submit);
        open(MainActivity.class);
        assertEquals("13800000002", UserShared.getUserInfo(sms).getMobile());
    }
}
