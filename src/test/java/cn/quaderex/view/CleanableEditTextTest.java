/*
 * Tests CleanableEditText inside the real login screen. The right compound drawable serves as the
 * clear icon and appears only while the field is focused and has text. A touch released near the
 * right edge empties the field. The new empty length then reaches the login screen and disables
 * its button again.
 */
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
     * The clear icon shows while the focused field has text; a tap on it empties the field, and
     * the new length reaches the login screen, whose button is disabled again.
     */
    @Test
    public void clearIconEmptiesAndReportsLength() {
        AppTest.backend();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CleanableEditText mobile = login.findViewById(R.id.login_mobile_et);
        View button = login.findViewById(R.id.spb_login);
        mobile.setText("13800000001");
        ((CleanableEditText) login.findViewById(R.id.login_password_et)).setText("abc123");
        // With both fields filled the button is enabled, so disabling it later can only come from
        // clearing the mobile field.
        assertTrue(button.isEnabled());
        // Index 2 of getCompoundDrawables is the right-hand drawable, which stays absent until the
        // field has focus.
        assertNull(mobile.getCompoundDrawables()[2]);
        mobile.requestFocus();
        assertTrue(mobile.getCompoundDrawables()[2] != null);
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, two pixels inside the right edge where the icon sits.
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, mobile.getWidth() - 2, 10, 0);
        mobile.onTouchEvent(up);
        assertEquals("", mobile.getText().toString());
        assertNull(mobile.getCompoundDrawables()[2]);
        assertFalse(button.isEnabled());
    }
}
