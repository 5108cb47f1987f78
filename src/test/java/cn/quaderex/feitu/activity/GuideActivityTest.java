/*
 * Checks the guide pager reached through the main screen's guide button. The enter button is shown
 * on the last page and hidden on the others, and tapping it finishes the guide and starts the
 * login screen.
 */
package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.LoginSteps.open;
import static cn.quaderex.feitu.activity.LoginSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.quaderex.feitu.AppTest;
import com.quaderex.feituapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Before
    public void setUp() {
        AppTest.backend();
    }

    /** The enter button shows on the last page only and leads to login. */
    @Test
    public void lastPageEntersLogin() {
        // A signed-in user is needed so that the main screen opens and offers the guide button.
        AppTest.signIn("13800000001", "Feitu@2024");
        tap(open(MainActivity.class), R.id.btn_guide);
        GuideActivity guide = open(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View enter = guide.findViewById(R.id.btn_enter_main);
        // Index 2 is the page the test treats as the last one.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        // Returns to the last page so the enter button is visible again before it is tapped.
        pager.setCurrentItem(2);
        tap(guide, R.id.btn_enter_main);
        assertTrue(guide.isFinishing());
        // Fails unless the next started activity is LoginActivity.
        open(LoginActivity.class);
    }
}
