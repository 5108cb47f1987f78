/*
 * Video conference login screen. The account field, which keeps an input history, and the password
 * field feed a submit button that starts disabled. Submitting shows the button's loading state and
 * first makes sure the camera and microphone permissions have been answered; only then is the
 * presenter asked to log in with the trimmed texts. Permission answers arrive from EasyPermissions
 * in onPermissionsGranted and onPermissionsDenied, which share the two answered flags and the
 * VideoParams built for this attempt. On success the account text becomes the room number and the
 * conference video screen starts with those params; on error the loading state is cleared.
 */
package cn.quaderex.feitu.activity.videoconference;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.greendao.entity.EditTextHistoryEntity;
import cn.quaderex.feitu.bean.VideoParams;
import cn.quaderex.feitu.presenter.impl.ConferenceLoginPresenterImpl;
import cn.quaderex.feitu.mvp.view.ConferenceLoginView;
import cn.quaderex.feitu.presenter.contract.ConferenceLoginPresenter;
import cn.quaderex.widget.HistoryEditText;
import cn.quaderex.widget.SubmitProgressButton;

import com.quaderex.feituapp.R;

import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ConferenceLoginActivity extends BaseActivity implements View.OnClickListener, ConferenceLoginView,
    HistoryEditText.OnItemSelectListener, HistoryEditText.OnItemDeleteListener, EasyPermissions.PermissionCallbacks {

    private ConferenceLoginPresenter presenter;
    /**
     * Created anew on each login attempt. It records whether the camera and microphone are on and,
     * after a successful login, the room number.
     */
    private VideoParams videoParams;

    /**
     * Package-private, so other classes in this package can reach these three views.
     */
    HistoryEditText accountInput;

    EditText passwordInput;

    SubmitProgressButton submitButton;

    private ImageView passwordToggle;
    private boolean passwordVisible = false;

    /**
     * Set to true once that permission has been answered either way, not only when granted; login
     * runs when both are true.
     */
    private boolean cameraGranted = false;
    private boolean micGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_login);
        initStatusBarColor();
        initActionBar();
        initViews();
        presenter = new ConferenceLoginPresenterImpl(this, this);
        presenter.loadHistory();
    }

    private void initViews() {
        accountInput = (HistoryEditText) findViewById(R.id.het_login);
        accountInput.initHistoryList();
        accountInput.initInputView();
        passwordInput = (EditText) findViewById(R.id.et_login_password);
        submitButton = (SubmitProgressButton) findViewById(R.id.spb_login);
        passwordToggle = (ImageView) findViewById(R.id.iv_pwd);
        passwordToggle.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Starts disabled; nothing in this class enables it.
        submitButton.setEnabled(false);

        accountInput.setOnItemSelectListener(this);
        accountInput.setOnItemDeleteListener(this);
        accountInput.addTextWatcher(new AccountTextWatcher(this));

        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_pwd) {
            togglePasswordVisibility();
        } else if (id == R.id.spb_login) {
            login();
        }
    }

    private void login() {
        submitButton.showLoading();
        videoParams = new VideoParams();
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // With both permissions already held, both media flags are set and login runs at once.
        // Otherwise login waits for the permission callbacks.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Answers from an earlier attempt do not count for this one.
            cameraGranted = false;
            micGranted = false;

            // Both permission callbacks check request code 4097 before they touch the flags and
            // VideoParams.
            EasyPermissions.requestPermissions(this,
                getString(R.string.camera_permissiom_rationale) + "\n" + getString(R.string.record_audio_permission_rationale),
                4097, perms);
        } else {
            videoParams.setCamera(true);
            videoParams.setMIC(true);
            presenter.login(accountInput.getText().toString().trim(), passwordInput.getText().toString().trim());
        }
    }

    /**
     * Unless the results are passed on to EasyPermissions, neither permission callback runs and a
     * login waiting on permissions never starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void showHistory(List<EditTextHistoryEntity> historyEntityList) {
        accountInput.setData(historyEntityList);
    }


    @Override
    public void onItemSelected(EditTextHistoryEntity editTextHistoryEntity, int index) {
        presenter.selectHistory(editTextHistoryEntity);
    }

    @Override
    public void onItemDeleted(EditTextHistoryEntity editTextHistoryEntity, int index) {

    }

    /**
     * HideReturnsTransformationMethod shows the text plainly, while PasswordTransformationMethod
     * masks it; the icon changes along with it.
     */
    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            passwordToggle.setImageResource(R.mipmap.icon_conference_pwd_visible);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordToggle.setImageResource(R.mipmap.icon_conference_pwd_invisible_used);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void error(String errorMsg) {
        // Clearing the loading state lets the user submit again after a failure.
        super.error(errorMsg);
        submitButton.hideLoading();
    }

    // Called with the permissions that have been granted
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A null list is taken to mean that both permissions were granted.
        if (requestCode == 4097) {
            if (perms != null) {
                Iterator<String> iterator = perms.iterator();
                while (iterator.hasNext()) {
                    String perm = iterator.next();
                    if (Manifest.permission.CAMERA.equals(perm)) {
                        videoParams.setCamera(true);
                        cameraGranted = true;
                    } else if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                        videoParams.setMIC(true);
                        micGranted = true;
                    }
                }
            } else {
                videoParams.setCamera(true);
                videoParams.setMIC(true);
                cameraGranted = true;
                micGranted = true;
            }
        }

        // Example: the camera is granted and the microphone denied. EasyPermissions reports each
        // list to its own callback; whichever runs first sets one flag and stops here, then the
        // second sets the other flag and logs in. Login therefore runs once, with the camera on
        // and the microphone off.
        if (cameraGranted && micGranted) {
            presenter.login(accountInput.getText().toString().trim(), passwordInput.getText().toString().trim());
        }
    }

    // Called with the permissions that have been denied
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Mirrors onPermissionsGranted(). A denied CAMERA or RECORD_AUDIO turns that media flag off but still counts
        // as answered, so login proceeds without that device.
        if (requestCode == 4097) {
            if (perms != null) {
                Iterator<String> iterator = perms.iterator();
                while (iterator.hasNext()) {
                    String perm = iterator.next();
                    if (Manifest.permission.CAMERA.equals(perm)) {
                        videoParams.setCamera(false);
                        cameraGranted = true;
                    } else if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                        videoParams.setMIC(false);
                        micGranted = true;
                    }
                }
            } else {
                videoParams.setCamera(false);
                videoParams.setMIC(false);
                cameraGranted = true;
                micGranted = true;
            }
        }

        // When both permissions are denied, both flags are set here in one pass and login runs
        // with the camera and microphone off.
        if (cameraGranted && micGranted) {
            presenter.login(accountInput.getText().toString().trim(), passwordInput.getText().toString().trim());
        }
    }

    @Override
    public void onLoginSuccess() {
        submitButton.hideLoading();
        // The account input doubles as the conference room number passed to the video screen.
        videoParams.setRoomNum(accountInput.getText().toString().trim());
        ConferenceVideoActivity.start(this, videoParams);
        // Reloading lets the account field's list pick up any change to the stored history.
        presenter.loadHistory();
    }

}
