/*
 * Collects a mobile number, SMS code and password and hands them to AccountPresenter, which
 * answers through the AccountView callbacks. The type extra picks registration or password reset
 * for both the SMS request and the submit. A registration goes on to fetch and save the user, then
 * opens MainActivity on a fresh task. A reset shows the message and closes. error stops the
 * loading that submit started.
 */
package cn.quaderex.feitu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.feitu.presenter.impl.AccountPresenter;
import cn.quaderex.feitu.presenter.view.AccountView;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.util.PasswordUtil;
import cn.quaderex.widget.SubmitProgressButton;

import com.quaderex.feituapp.R;

/**
 * Registration (type 1) or resetting a forgotten password (type 3), both confirmed by an SMS code.
 * A new account is logged in right away.
 */
public class RegisterActivity extends BaseActivity implements AccountView, View.OnClickListener {

    public static final int PERMISSION_REQUEST_CODE = 101;
    public static final String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
    static final int TYPE_REGISTER = 1;
    /**
     * Protected, as is submitButton, so ModifyPsdActivity can force the reset flow and replace
     * onModifySuccess.
     */
    protected static final int TYPE_RESET_PASSWORD = 3;
    private int type;
    /**
     * Mobile and password are kept from the last submit so that onRegisterSuccess can fetch the
     * user with the same credentials.
     */
    private String mobile;
    private String password;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    protected SubmitProgressButton submitButton;
    private AccountPresenter presenter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Without the extra, the screen registers.
        type = getIntent().getIntExtra("type", TYPE_REGISTER);
        initTitleBar();
        initBackButton();
        // Only a reset changes the title. Registration keeps the layout's title.
        if (type == TYPE_RESET_PASSWORD) {
            setTitleText(getString(R.string.forget_password));
        }
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        codeEdit = (EditText) findViewById(R.id.et_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_send_code).setOnClickListener(this);
        submitButton = (SubmitProgressButton) findViewById(R.id.spb_submit);
        submitButton.setOnClickListener(this);
        presenter = new AccountPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        // The number is checked first for both buttons, so an empty number blocks both sending the
        // code and submitting.
        mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mobileEdit.setError("手机号码不能为空");
        } else if (v.getId() == R.id.tv_send_code) {
            // The type goes with the SMS request, so the code is issued for registration or for
            // reset.
            presenter.sendSms(mobile, type);
        } else if (v.getId() == R.id.spb_submit) {
            String code = codeEdit.getText().toString().trim();
            password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                codeEdit.setError("验证码不能为空");
            } else if (!PasswordUtil.isStandard(password)) {
                passwordEdit.setError("密码不符合规范，请重新设置");
            } else {
                // The loading state starts only once every check passes. A registration keeps it
                // until the screen finishes.
                submitButton.startLoading();
                if (type == TYPE_RESET_PASSWORD) {
                    presenter.modifyPassword(mobile, password, code);
                } else {
                    presenter.register(mobile, password, code);
                }
            }
        }
    }

    @Override
    public void onRegisterSuccess(String message) {
        // Chain: register, then fetchUserInfo, onUserInfo, saveUser, and finally onUserSaved.
        presenter.fetchUserInfo(mobile, password);
    }

    @Override
    public void onModifySuccess(String message) {
        submitButton.stopLoading();
        showMessage(message);
        finish();
    }

    @Override
    public void onUserInfo(UserInfoBean userInfo, String account) {
        presenter.saveUser(userInfo);
    }

    @Override
    public void onUserSaved() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity of the task, so back from MainActivity
        // cannot return here or to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void error(String message) {
        // A failure reported through error re-enables the button for another try.
        super.error(message);
        submitButton.stopLoading();
    }
}
