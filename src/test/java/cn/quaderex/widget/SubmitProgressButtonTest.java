package cn.quaderex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginActivity;
import com.quaderex.feituapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubmitProgressButtonTest {
    /** While the login request runs the button shows its spinner and takes no taps; a refusal restores it. */
    @Test
    public void loadingUntilTheReplyArrives() {
        BackendServer backend = AppTest.backend();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("Wrong1234");
        ((CheckBox) login.findViewById(R.id.user_checkbox)).setChecked(true);
        SubmitProgressButton button = login.findViewById(R.id.spb_login);
        button.performClick();
        assertFalse(button.isClickable());
        assertEquals(View.VISIBLE, button.getChildAt(1).getVisibility());
        AppTest.await(() -> backend.lastRequest("user/login") != null && button.isClickable());
        assertEquals(View.GONE, button.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, button.getChildAt(0).getVisibility());
    }
}
