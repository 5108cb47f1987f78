package cn.quaderex.feitu.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.feitu.activity.LoginActivity;
import cn.quaderex.feitu.presenter.impl.AccountPresenter;
import cn.quaderex.feitu.presenter.view.AccountView;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.util.PasswordUtil;
import cn.quaderex.view.MessageDialog;
import cn.quaderex.widget.SubmitProgressButton;

import com.quaderex.feituapp.R;

/**
 * Changes the password of the account, confirmed by an SMS code; afterwards the user logs in again
 * with the new password.
 */
public class ModifyPsdActivity extends BaseActivity implements AccountView, View.OnClickListener {

    /** SMS code type of a password change (the same as for a forgotten password). */
    static final int SMS_TYPE = 3;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private SubmitProgressButton submitButton;
    private AccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initTitleBar();
        initBackButton();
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
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mobileEdit.setError("手机号码不能为空");
        } else if (v.getId() == R.id.tv_send_code) {
            presenter.sendSms(mobile, SMS_TYPE);
        } else if (v.getId() == R.id.spb_submit) {
            String code = codeEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                codeEdit.setError("验证码不能为空");
            } else if (!PasswordUtil.isStandard(password)) {
                passwordEdit.setError("密码不符合规范，请重新设置");
            } else {
                submitButton.startLoading();
                presenter.modifyPassword(mobile, password, code);
            }
        }
    }

    @Override
    public void onModifySuccess(String message) {
        submitButton.stopLoading();
        MessageDialog dialog = new MessageDialog(this, "密码修改成功，请使用新密码重新登录", null, null);
        dialog.setCallback(new PasswordChangeCallback(this));
        dialog.show();
    }

    /** The old login is over: back to the login screen. */
    void onPasswordChanged() {
        UserShared.logout(this);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void error(String message) {
        super.error(message);
        submitButton.stopLoading();
    }
}
