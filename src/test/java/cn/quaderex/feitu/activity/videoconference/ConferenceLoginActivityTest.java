/*
 * Tests the video conference login screen opened from the main screen. Submitting asks for camera
 * and microphone permissions. The helper answers the request as the system would, and the room
 * screen then shows the room number and whether each device is on. Also covered: the account is
 * kept in an input history offered on the next visit, the submit button is enabled only when both
 * fields are filled, and the eye icon toggles the password's masking.
 */
package cn.quaderex.feitu.activity.videoconference;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.quaderex.common2.greendao.entity.EditTextHistoryEntity;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginSteps;
import cn.quaderex.feitu.activity.MainActivity;
import cn.quaderex.feitu.activity.setting.Screens;
import com.quaderex.feituapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ConferenceLoginActivityTest {
    /**
     * Index 0 is the camera and index 1 the microphone; the answers array and the result callback
     * both rely on this order.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private MainActivity main;
    private ConferenceLoginActivity login;

    @Before
    public void setUp() {
        AppTest.backend();
        main = Screens.main();
        // Each case starts on a fresh login screen reached from the signed-in main screen.
        login = Screens.open(main, R.id.btn_conference, ConferenceLoginActivity.class);
    }

    /**
     * The account input is a composite: child 0 is its edit text, and child 1 is the history list
     * used in the first case.
     */
    private void fill(String account, String password) {
        ((EditText) login.accountInput.getChildAt(0)).setText(account);
        login.passwordInput.setText(password);
    }

    /** Submits and answers the camera and microphone request as the user does in the system's prompt. */
    private String[] submitAndAnswer(boolean camera, boolean mic) {
        login.submitButton.performClick();
        // The request must carry the code that the activity checks for; the same code is handed
        // back to it below.
        assertEquals(4097, shadowOf(login).getLastRequestedPermission().requestCode);
        ShadowApplication app = shadowOf(login.getApplication());
        int[] answers = new int[2];
        // Sets the system's permission state and the reported answer together, so that a re-check
        // of the permission agrees with the callback.
        for (int i = 0; i < 2; i++) {
            boolean granted = i == 0 ? camera : mic;
            if (granted) {
                app.grantPermissions(PERMS[i]);
            } else {
                app.denyPermissions(PERMS[i]);
            }
            answers[i] = granted ? PERMISSION_GRANTED : PERMISSION_DENIED;
        }
        // Robolectric shows no prompt, so the test delivers the result to the screen itself.
        login.onRequestPermissionsResult(4097, PERMS, answers);
        ConferenceVideoActivity room = LoginSteps.open(ConferenceVideoActivity.class);
        // Returns the room number, camera and microphone labels; joined with commas, they form the
        // line each case compares.
        return new String[]{text(room, R.id.tv_room_num), text(room, R.id.tv_camera), text(room, R.id.tv_mic)};
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loginOpensTheRoomAndTheNextVisitOffersTheAccount() {
        fill("8001", "123456");
        // With both permissions granted, both devices show as on.
        assertEquals("房间号：8001,摄像头：开,麦克风：开", String.join(",", submitAndAnswer(true, true)));
        // Reopening the screen loads the saved history, and the account used once appears exactly
        // once.
        login = Screens.open(main, R.id.btn_conference, ConferenceLoginActivity.class);
        ListView history = (ListView) login.accountInput.getChildAt(1);
        assertEquals(1, history.getCount());
        assertEquals("8001", ((EditTextHistoryEntity) history.getItemAtPosition(0)).getContent());
        // Tapping the history entry copies its content back into the account field.
        history.performItemClick(null, 0, 0);
        assertEquals("8001", login.accountInput.getText().toString());
    }

    @Test
    public void eachPermissionAnswerSetsItsDeviceAndEachAttemptOpensOneRoom() {
        fill("8002", "123456");
        // The denied camera shows as off while the granted microphone shows as on, so each answer
        // sets only its own device.
        assertEquals("房间号：8002,摄像头：关,麦克风：开", String.join(",", submitAndAnswer(false, true)));
        // The camera is still denied, so the next attempt asks again and waits for both answers.
        assertEquals("房间号：8002,摄像头：关,麦克风：开", String.join(",", submitAndAnswer(false, true)));
        // Started before it: that attempt's permission request, not a second room.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    public void submitNeedsBothFieldsFilledAndTheEyeShowsThePassword() {
        assertFalse(login.submitButton.isEnabled());
        // A password of only a space does not count as filled, so the fields appear to be checked
        // after trimming.
        fill("8001", " ");
        assertFalse(login.submitButton.isEnabled());
        fill("8001", "1");
        assertTrue(login.submitButton.isEnabled());
        // An empty account disables the button again, even with a valid password.
        fill("", "1");
        assertFalse(login.submitButton.isEnabled());
        // The first tap unmasks the password and the second tap masks it again.
        login.findViewById(R.id.iv_pwd).performClick();
        assertTrue(login.passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.iv_pwd).performClick();
        assertTrue(login.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
