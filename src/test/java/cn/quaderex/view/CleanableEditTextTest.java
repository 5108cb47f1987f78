package cn.quaderex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginActivity;
import com.quaderex.feituapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanableEditTextTest {
    /**
     * Each change reports the field's length: the login button is enabled only for an 11-digit
     * number and a password of 6 or more. The clear icon of a focused field empties it, which
     * disables the button again.
     */
    @Test
    public void lengthCallbackEnablesLoginAndClearIconEmpties() {
        AppTest.backend();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CleanableEditText mobile = login.findViewById(R.id.login_mobile_et);
        CleanableEditText password = login.findViewById(R.id.login_password_et);
        View button = login.findViewById(R.id.spb_login);
        mobile.setText("1380000000");
        password.setText("abc123");
        assertFalse(button.isEnabled());
        mobile.append("1");
        assertTrue(button.isEnabled());
        password.setText("abc12");
        assertFalse(button.isEnabled());
        password.append("3");
        assertTrue(button.isEnabled());

        assertNull(mobile.getCompoundDrawables()[2]);
        mobile.requestFocus();
        assertTrue(mobile.getCompoundDrawables()[2] != null);
        long t = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, mobile.getWidth() - 2, 10, 0);
        mobile.onTouchEvent(up);
        assertEquals("", mobile.getText().toString());
        assertNull(mobile.getCompoundDrawables()[2]);
        assertFalse(button.isEnabled());
    }
}
