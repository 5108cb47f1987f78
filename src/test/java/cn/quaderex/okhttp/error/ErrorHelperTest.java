/*
 * Exercises ErrorHelper's dialog flow through the application's queue of started activities.
 * Handling a code starts a DialogActivity whose MESSAGE extra carries the text. One test reaches
 * this through a real request refused after the session ended, then follows the dialog to a login
 * screen with the mobile prefilled. The other calls handleErrorCode directly for three codes and
 * checks that confirming an N0003 dialog only closes it.
 */
package cn.quaderex.okhttp.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.quaderex.api.ApiClient;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginActivity;
import cn.quaderex.feitu.activity.setting.AccountSettingsActivity;
import cn.quaderex.view.DialogActivity;
import com.quaderex.feituapp.R;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** The dialog that the codes N0003, N0004, N0005 and E0012 open. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHelperTest {
    /**
     * Shadow of the application; nextDialog drains its queue of started activities.
     */
    private ShadowApplication app;

    @Before
    public void setUp() {
        AppTest.backend();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * The session was ended elsewhere: the server answers E0012 to the next request, the dialog
     * shows the expiry text and leads to the login screen with the mobile filled in.
     */
    @Test
    public void expiredTokenLeadsBackToLogin() throws IOException {
        AppTest.signIn("13800000001", "Feitu@2024");
        // Logs the session out on the server while the local token stays, so the next request sent
        // with it is refused.
        ApiClient.service.logoutUser(CenterConstant.getToken()).execute();
        AccountSettingsActivity screen = Robolectric.setupActivity(AccountSettingsActivity.class);
        // Tapping the row and confirming the dialog it opens sends the request that the ended
        // session makes fail.
        screen.findViewById(R.id.llAccountSettings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        // A one-slot array lets the polling lambda keep the intent it found, since a lambda cannot
        // assign to a local variable.
        Intent[] shown = new Intent[1];
        AppTest.await(() -> (shown[0] = nextDialog()) != null);
        assertEquals("登录已过期，请重新登录", shown[0].getStringExtra("MESSAGE"));

        // Building the dialog from the captured intent checks that it renders the same text, and
        // that confirming it finishes the dialog and starts the login screen.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, shown[0]).setup().get();
        assertEquals("登录已过期，请重新登录", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(dialog.isFinishing());
        Intent back = shadowOf(dialog).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        // The mobile field shows the number signed in with earlier, carried across the expiry.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.login_mobile_et)).getText().toString());
    }

    /** Each dialog code shows its own text; only code 5 leads on to the login screen. */
    @Test
    public void dialogCodesShowTheirTexts() {
        // Each row pairs a code with the MESSAGE text its dialog must carry; the code is also the
        // assertion message, so a failure names it.
        String[][] cases = {{"N0003", "您提交的实名认证已通过审核"}, {"N0004", "实名认证未通过审核"}, {"N0005", "登录已过期，请重新登录"}};
        for (String[] c : cases) {
            ErrorHelper.handleErrorCode(ErrorHelper.toErrorCode(c[0]));
            assertEquals(c[0], c[1], nextDialog().getStringExtra("MESSAGE"));
        }
        // N0003 is handled again so its dialog can be confirmed; it must finish without starting
        // another screen.
        ErrorHelper.handleErrorCode(ErrorHelper.toErrorCode("N0003"));
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, nextDialog()).setup().get();
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    /** The next DialogActivity started, skipping other screens; null when none. */
    private Intent nextDialog() {
        // Each getNextStartedActivity call removes an intent from the queue, so the skipped
        // screens are used up and later calls see only newer ones.
        for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
            if (DialogActivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }
}
