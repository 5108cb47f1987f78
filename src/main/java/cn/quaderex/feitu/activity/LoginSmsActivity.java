/*
 * Runs a two-step SMS form. Tapping send code checks the mobile field and asks the user to confirm
 * the number in a MessageDialog; onDialogConfirm then starts a 60-second countdown and asks
 * AccountPresenter to send the code with the current sms_type. Submitting a code starts the
 * button's spinner and hands the work to LoginSmsPresenter, as a login or as a WeChat bind. The
 * presenters answer through the LoginView and AccountView callbacks, which lead to onLoginSuccess
 * and then onLoginComplete, and that opens MainActivity in a fresh task. An error stops the
 * spinner so that the form can be sent again.
 */
package cn.quaderex.feitu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.feitu.presenter.impl.LoginSmsPresenter;
import cn.quaderex.feitu.presenter.impl.AccountPresenter;
import cn.quaderex.feitu.presenter.view.LoginView;
import cn.quaderex.feitu.presenter.view.AccountView;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.util.CountDownHelper;
import cn.quaderex.view.MessageDialog;
import cn.quaderex.widget.SubmitProgressButton;

import com.quaderex.feituapp.R;

/**
 * Login by SMS code (sms_type 2), or binding a phone to a WeChat account that has none yet
 * (sms_type 14, with the openId and accessToken of the WeChat login).
 */
public class LoginSmsActivity extends BaseActivity implements LoginView, AccountView, View.OnClickListener {

    static final int TYPE_LOGIN = 2;
    static final int TYPE_BIND_WECHAT = 14;
    /** True while the resend countdown runs. */
    boolean counting;
    private int smsType;
    private String openId;
    private String accessToken;
    private EditText mobileEdit;
    private EditText codeEdit;
    private SubmitProgressButton submitButton;
    private CountDownHelper countDownHelper;
    private LoginSmsPresenter presenter;
    private AccountPresenter accountPresenter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginSmsActivity.class);
        intent.putExtra("sms_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sms);
        // A missing extra means a plain SMS login; start passes neither openId nor accessToken, so
        // both stay null for screens opened through it and only the bind path reads them.
        smsType = getIntent().getIntExtra("sms_type", TYPE_LOGIN);
        openId = getIntent().getStringExtra("openId");
        accessToken = getIntent().getStringExtra("accessToken");
        initTitleBar();
        initBackButton();
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        codeEdit = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.tv_send_code).setOnClickListener(this);
        submitButton = (SubmitProgressButton) findViewById(R.id.spb_submit);
        submitButton.setOnClickListener(this);
        // Login keeps the layout's title; only binding retitles the page.
        if (smsType == TYPE_BIND_WECHAT) {
            setTitleText(getString(R.string.bind_phone));
        }
        // Created here, before any click, so that onDialogConfirm can start it.
        countDownHelper = new CountDownHelper(new LoginSmsActivityListener(this));
        presenter = new LoginSmsPresenter(this, this);
        accountPresenter = new AccountPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        // The number is checked first for both buttons, so an empty number blocks sending a code
        // and submitting alike.
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mobileEdit.setError("手机号码不能为空");
        } else if (v.getId() == R.id.tv_send_code) {
            // While counting is true a tap does nothing, so no second code is requested before the
            // countdown ends.
            if (!counting) {
                MessageDialog dialog = new MessageDialog(this, "我们将发送验证码短信到这个号码：" + mobile, null, "取消");
                dialog.setCallback(new LoginSmsCallback(this));
                dialog.show();
            }
        } else if (v.getId() == R.id.spb_submit) {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                codeEdit.setError("验证码不能为空");
                return;
            }
            // error() stops this spinner; on success the activity finishes instead.
            submitButton.startLoading();
            if (smsType == TYPE_BIND_WECHAT) {
                presenter.bindWechat(mobile, code, accessToken, openId);
            } else {
                presenter.login(mobile, code);
            }
        }
    }

    /** The user confirmed the number: the code is sent, and can be asked for again after 60 s. */
    void onDialogConfirm() {
        // The countdown starts before the send request is made, whatever the request's outcome.
        countDownHelper.start(60);
        // The number is read again from the field rather than taken from the dialog.
        accountPresenter.sendSms(mobileEdit.getText().toString().trim(), smsType);
    }

    @Override
    public void onUserInfo(UserInfoBean userInfo, String account) {
        // A login that returns user info goes straight to onLoginSuccess.
        presenter.onLoginSuccess(userInfo);
    }

    @Override
    public void onBindSuccess(String openId, String token) {
        // Binding answers with a token only, so user info is loaded with it and arrives in
        // onUserInfoLoaded.
        presenter.loadUserInfo(token);
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfo, String account) {
        presenter.onLoginSuccess(userInfo);
    }

    @Override
    public void onLoginComplete() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes the login screens from the back stack, so back from
        // MainActivity does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void error(String message) {
        super.error(message);
        submitButton.stopLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
