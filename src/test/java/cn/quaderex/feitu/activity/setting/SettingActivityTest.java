/*
 * Tests the settings screen's rows once it is opened from a signed-in main screen. The rows
 * checked are where each row navigates, logout, the hotline call behind a permission check, the
 * about screen's version text, and the notification screen. The notification screen must re-read
 * the system setting each time it resumes. Started intents are read back from Robolectric's queue,
 * one per tap.
 */
package cn.quaderex.feitu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginActivity;
import cn.quaderex.feitu.activity.LoginSteps;
import cn.quaderex.feitu.activity.MainActivity;
import cn.quaderex.feitu.activity.UserAgreementActivity;
import cn.quaderex.feitu.user.UserShared;
import com.quaderex.feituapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Opened fresh before each case by setUp, so each case starts on a settings screen reached the
     * way a user reaches it.
     */
    private SettingActivity settings;

    @Before
    public void setUp() {
        AppTest.backend();
        settings = Screens.open(Screens.main(), R.id.btn_setting, SettingActivity.class);
    }

    /**
     * Taps a row and describes the intent it started: the target class name for an explicit
     * intent, or the data string when the intent names no component, as a link does.
     * getNextStartedActivity removes the intent from the queue, so consecutive calls each see
     * their own tap.
     */
    private String next(int rowId) {
        settings.findViewById(rowId).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertEquals(CacheSettingsActivity.class.getName(), next(R.id.ll_cache_setting));
        assertEquals(ModifyPsdActivity.class.getName(), next(R.id.setting_password_change));
        assertEquals(AboutUsActivity.class.getName(), next(R.id.setting_about_us));
        assertEquals(UserAgreementActivity.class.getName(), next(R.id.setting_statement));
        assertEquals(AccountSettingsActivity.class.getName(), next(R.id.ll_account_settings));
        assertEquals(AppNotificationActivity.class.getName(), next(R.id.setting_app_notification));
        // These two rows open web addresses outside the app, so they yield implicit intents and
        // the helper returns their data strings.
        assertEquals("https://www.imaging.example/privacy.html", next(R.id.setting_privacy));
        assertEquals("https://app.imaging.example/statement.html", next(R.id.setting_user));
    }

    @Test
    public void logoutEndsAtLoginAndNextStartAsksForLogin() {
        settings.findViewById(R.id.setting_quit).performClick();
        LoginSteps.confirm();
        // The login screen is started as soon as the dialog is confirmed, and the local login flag
        // is already cleared without waiting for the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserShared.isLogin(settings));
        // The logout request is sent in the background, so the test waits until the backend has
        // recorded it before simulating the next start.
        AppTest.await(() -> BackendServer.shared().lastRequest("user/loginout") != null);
        // A main screen built from scratch plays the next app start; with no stored session, it
        // starts the login screen immediately.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotlineAsksForThePhonePermissionThenDials() {
        // Without the call permission, the first tap only requests it; nothing is dialed yet.
        settings.findViewById(R.id.setting_destory).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Once the permission is granted, the second tap passes the check and shows a confirm
        // dialog, and only confirming that dialog starts the call intent.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        settings.findViewById(R.id.setting_destory).performClick();
        LoginSteps.confirm();
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void aboutShowsTheInstalledVersion() {
        AboutUsActivity about = Screens.open(settings, R.id.setting_about_us, AboutUsActivity.class);
        // The text is the app name followed by the installed package's version name, here the test
        // build's own.
        assertEquals("医影 V 2.10.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void appNotificationsShowTheSystemStateAgainOnReturn() {
        NotificationManager manager = settings.getSystemService(NotificationManager.class);
        // Notifications are switched off before the screen opens so that it reads the off state
        // when it is created.
        shadowOf(manager).setNotificationsEnabled(false);
        settings.findViewById(R.id.setting_app_notification).performClick();
        // The screen is built from the intent that settings started, so it receives whatever
        // extras that intent carried.
        ActivityController<AppNotificationActivity> screen = Robolectric.buildActivity(AppNotificationActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        TextView state = screen.get().findViewById(R.id.tv_notification_state);
        assertEquals("已关闭", state.getText().toString());
        screen.get().findViewById(R.id.ll_notification).performClick();
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        // The row sends the user to this app's details page in the system settings, addressed by a
        // package URI.
        assertEquals("package:com.quaderex.feituapp", system.getDataString());
        shadowOf(manager).setNotificationsEnabled(true);
        // Pausing and resuming, without recreating the screen, is enough to refresh the label,
        // which shows that the state is re-read on resume.
        screen.pause().resume();
        assertEquals("已开启", state.getText().toString());
    }
}
