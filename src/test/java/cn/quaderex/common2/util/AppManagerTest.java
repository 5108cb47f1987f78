/*
 * Uses Robolectric-built activities to check AppManager's activity stack. Creating the login
 * screen finishes the two agreement screens opened before it, but not itself. A screen run through
 * to destroy then stays closed, after which finishOtherActivities leaves login open and finishAll
 * finishes it.
 */
package cn.quaderex.common2.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginActivity;
import cn.quaderex.feitu.activity.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * The login screen closes every screen below it and stays (finishOtherActivities); logout
     * closes all (finishAll); a closed screen leaves the stack.
     */
    @Test
    public void loginClosesOthersAndFinishAllClosesEverything() {
        // The return value is unused; the call is made for its effects before any activity is
        // built.
        AppTest.backend();
        Activity first = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(first.isFinishing() && second.isFinishing());
        assertFalse(login.isFinishing());

        // This screen is taken through pause, stop and destroy, so the calls below run after a
        // screen has been added and closed.
        Robolectric.buildActivity(UserAgreementActivity.class).setup().pause().stop().destroy();
        AppManager.getInstance().finishOtherActivities();
        assertFalse(login.isFinishing());
        AppManager.getInstance().finishAll();
        assertTrue(login.isFinishing());
    }
}
