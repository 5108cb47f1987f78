/*
 * Walks from the signed-in main screen through settings into account settings and unbinds the
 * account shown as bound there. Confirming the dialog starts a server request. The label, the
 * stored user info and the dialog all change only once the reply is handled. A second tap on the
 * row afterwards opens no dialog at all.
 */
package cn.quaderex.feitu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginSteps;
import cn.quaderex.feitu.user.UserShared;
import com.quaderex.feituapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest {

    @Test
    public void unbindingShowsUnboundAfterTheServersAnswer() {
        AppTest.backend();
        SettingActivity settings = Screens.open(Screens.main(), R.id.btn_setting, SettingActivity.class);
        AccountSettingsActivity account = Screens.open(settings, R.id.ll_account_settings, AccountSettingsActivity.class);
        TextView state = account.findViewById(R.id.tvWXBind);
        assertEquals("已绑定", state.getText().toString());
        account.findViewById(R.id.llAccountSettings).performClick();
        LoginSteps.confirm();
        // The reply is handled off the test thread, so the label is polled until it reads unbound
        // rather than being asserted right after the confirm.
        AppTest.await(() -> "未绑定".contentEquals(state.getText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored user info is updated from the same reply, and 0 is the value this flag holds
        // once the account is unbound.
        assertEquals(0, UserShared.getUserInfo(account).getWechatBind());
        // Once unbound, a tap offers nothing more.
        ShadowDialog.reset();
        account.findViewById(R.id.llAccountSettings).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
