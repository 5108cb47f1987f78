/*
 * Tests the login screen against the backend: password login with right, wrong and weak passwords,
 * form checks that stop before any request, and login through a WeChat reply. Each test first
 * resets the backend and clears AppController.needModifyPassword. The flows then drive the screens
 * through LoginSteps, whose open waits for the next started activity and checks its class. The
 * WeChat tests send a response through the open SDK's own channel, so WXEntryActivity receives it
 * as if it came from the WeChat app, and then follow the LoginActivity that it starts.
 */
package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.LoginSteps.confirm;
import static cn.quaderex.feitu.activity.LoginSteps.enterSmsCode;
import static cn.quaderex.feitu.activity.LoginSteps.login;
import static cn.quaderex.feitu.activity.LoginSteps.open;
import static cn.quaderex.feitu.activity.LoginSteps.tap;
import static cn.quaderex.feitu.activity.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.common2.utils.WeChatUtil;
import cn.quaderex.feitu.AppController;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.setting.ModifyPsdActivity;
import cn.quaderex.feitu.user.UserShared;
import com.quaderex.feituapp.R;
import com.quaderex.feituapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The application is the package name the WeChat reply targets, and the source of started
     * intents the WeChat tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can check which requests reached the backend.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppTest.backend();
        // This static flag is set by a weak-password login, so clearing it keeps one test's
        // change-password prompt out of the next.
        AppController.needModifyPassword = false;
    }

    /**
     * Reads the message of the most recent dialog, so a dialog must have been shown first.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    /**
     * Polls until the latest toast has exactly this text, failing after AppTest.await's ten-second
     * limit.
     */
    private static void awaitToast(String text) {
        AppTest.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rightPasswordReachesMainScreen() {
        // login(...) runs once when the method reference is built; only isFinishing is polled.
        AppTest.await(login("13800000001", "Feitu@2024")::isFinishing);
        MainActivity main = open(MainActivity.class);
        assertFalse(main.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        // The token is whatever the backend's seed issues for this account, saved by the app after
        // login.
        assertEquals("tk-doctor-0001", UserShared.getUserInfo(main).getToken());
    }

    @Test
    public void wrongPasswordSeesServersRefusal() {
        // The password differs from the seeded one by one digit, so the refusal text comes from
        // the server's reply.
        LoginActivity login = login("13800000001", "Feitu@2025");
        awaitToast("密码错误");
        assertFalse(login.isFinishing());
        // The login button must be clickable again after a failed request, or a retry would be
        // impossible.
        assertTrue(login.findViewById(R.id.spb_login).isClickable());
        assertFalse(UserShared.isLogin(login));
    }

    /**
     * An empty mobile gets its error and an unticked agreement a reminder, before any request; once
     * typed into, the button waits for 11 characters of mobile and 6 of password.
     */
    @Test
    public void formStopsBeforeTheServer() {
        // Built directly rather than through LoginSteps.login, so the agreement box stays
        // unticked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.spb_login);
        assertEquals("手机号码不能为空", ((EditText) login.findViewById(R.id.login_mobile_et)).getError().toString());
        type(login, R.id.login_mobile_et, "13800000001");
        type(login, R.id.login_password_et, "123456");
        tap(login, R.id.spb_login);
        awaitToast("请先阅读并同意《服务条款》");
        // A null last request proves that both earlier taps were stopped on the client.
        assertNull(backend.lastRequest("user/login"));
        View button = login.findViewById(R.id.spb_login);
        assertTrue(button.isEnabled());
        // Five characters of password disable the button.
        type(login, R.id.login_password_et, "12345");
        assertFalse(button.isEnabled());
        type(login, R.id.login_password_et, "123456");
        // Ten digits of mobile disable it as well, even though the password is back to six.
        type(login, R.id.login_mobile_et, "1380000000");
        assertFalse(button.isEnabled());
    }

    /** A weak password logs in, the main screen asks to change it, and the new one logs in after. */
    @Test
    public void weakPasswordIsChangedOnRequest() {
        // This account's seeded password is weak enough for the server to ask for a change.
        AppTest.await(login("13800000004", "123456")::isFinishing);
        open(MainActivity.class);
        assertEquals("您的密码过于简单，请修改密码", dialogText());
        // Confirming the prompt starts ModifyPsdActivity, which open checks.
        confirm();
        ModifyPsdActivity change = open(ModifyPsdActivity.class);
        type(change, R.id.et_mobile, "13800000004");
        tap(change, R.id.tv_send_code);
        // Waits for the code-sent toast, then types the code the backend recorded for this mobile.
        enterSmsCode(change, "13800000004");
        type(change, R.id.et_password, "Chen2025");
        tap(change, R.id.spb_submit);
        // A successful change logs the user out, which the next two assertions check.
        AppTest.await(() -> "密码修改成功，请使用新密码重新登录".equals(dialogText()));
        confirm();
        assertTrue(change.isFinishing());
        assertFalse(UserShared.isLogin(change));
        // The old password must now be refused.
        LoginActivity login = login(open(LoginActivity.class), "13800000004", "123456");
        awaitToast("密码错误");
        // Reuses the same login screen, because a refused login leaves it open.
        AppTest.await(login(login, "13800000004", "Chen2025")::isFinishing);
        open(MainActivity.class);
        assertFalse(AppController.needModifyPassword);
        // After the new password is used, the main screen shows no change-password prompt.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** WeChat's part: its reply to the login request, sent through the open SDK's channel as WeChat sends it. */
    private void weChatReplies(int errCode, String code) {
        // The response is written into the bundle in the SDK's own format, plus the token key the
        // SDK's receiver checks, so it passes as a genuine reply.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "none";
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = app.getPackageName();
        reply.content = "weixin://sendresp?appid=" + WeChatUtil.APP_ID;
        reply.bundle = new Bundle();
        resp.toBundle(reply.bundle);
        reply.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Overriding the package name makes the SDK's channel send as the WeChat app's package
        // rather than this app's.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, reply);
    }

    /** The running login screen (singleTask) gets the code of WeChat's reply and logs that user in. */
    @Test
    public void weChatReplyOfBoundUserLogsIn() {
        // Keeps the controller so the reply can be delivered to this running instance.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        weChatReplies(BaseResp.ErrCode.ERR_OK, "wx-code-doctor");
        // WXEntryActivity finishes after handing the code on.
        assertTrue(open(WXEntryActivity.class).isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Delivers the intent through onNewIntent on the existing screen, as a singleTask activity
        // receives it, rather than creating a second LoginActivity.
        login.newIntent(next);
        ListView studies = open(MainActivity.class).findViewById(R.id.lv_studies);
        // A filled study list shows the login completed and the main screen loaded its data.
        AppTest.await(() -> studies.getCount() > 0);
        assertEquals("13800000001", UserShared.getUserInfo(app).getMobile());
    }

    @Test
    public void cancelledWeChatReplyStartsNothing() {
        // A cancelled reply carries no code.
        weChatReplies(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertTrue(open(WXEntryActivity.class).isFinishing());
        // On cancel, WXEntryActivity starts no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void weChatCodeOfUnboundUserBindsPhoneAndLogsIn() {
        // Starts the login screen with a code extra, as WXEntryActivity would pass it; this code
        // belongs to no bound user, so the app asks for a phone number.
        Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("code", "wx-code-newcomer")).setup();
        LoginSmsActivity bind = open(LoginSmsActivity.class);
        // The SMS screen is reused for binding, and its title says so.
        assertEquals(app.getString(R.string.bind_phone), ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        type(bind, R.id.et_mobile, "13800000002");
        tap(bind, R.id.tv_send_code);
        // Confirms the dialog that appears before the code is sent.
        confirm();
        enterSmsCode(bind, "13800000002");
        tap(bind, R.id.spb_submit);
        open(MainActivity.class);
        assertEquals("13800000002", UserShared.getUserInfo(app).getMobile());
    }

    @Test
    public void weChatButtonSaysWhenWeChatIsMissing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.user_checkbox)).setChecked(true);
        tap(login, R.id.wx_login);
        // Read at once, without waiting: the check answers before any request is made.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
