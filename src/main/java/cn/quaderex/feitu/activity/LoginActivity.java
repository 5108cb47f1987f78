/*
 * Runs the password login screen, with WeChat authorization, SMS login, registration and password
 * reset as other routes. Length changes from both fields go to onTextLengthChanged, which enables
 * the login button only when both lengths are valid. login then checks for empty fields and the
 * agreement checkbox before handing the phone and password to LoginPresenter. The presenter
 * answers through the LoginView methods: onLoginSuccess opens MainActivity, error stops the
 * loading state, and the WeChat paths continue into token login or phone binding. A WeChat code
 * arrives as a "code" extra on an incoming intent and is read at creation and in onNewIntent.
 */
package cn.quaderex.feitu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.util.AppInfo;
import cn.quaderex.common2.util.AppManager;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.common2.utils.WeChatUtil;
import cn.quaderex.feitu.AppController;
import cn.quaderex.feitu.presenter.impl.LoginPresenter;
import cn.quaderex.feitu.presenter.view.LoginView;
import cn.quaderex.feitu.presenter.contract.LoginContract;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.utils.InputCheckUtil;
import cn.quaderex.feitu.utils.LayoutUtil;
import cn.quaderex.data.AppCleaner;
import cn.quaderex.util.ActivityHelper;
import cn.quaderex.util.KeyboardUtil;
import cn.quaderex.util.PasswordUtil;
import cn.quaderex.view.CleanableEditText;
import cn.quaderex.view.DialogActivity;
import cn.quaderex.view.InputLengthCallBack;
import cn.quaderex.widget.SubmitProgressButton;

import com.quaderex.feituapp.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class LoginActivity extends BaseActivity implements LoginView,
        InputLengthCallBack, View.OnClickListener {

    static final String TAG = "LoginActivity";
    protected CleanableEditText mobileEdit;
    protected CleanableEditText passwordEdit;
    int counter;
    ActivityHelper helper;
    LinearLayout contentLayout;
    LinearLayout bottomLayout;
    /** 登陆 */
    private SubmitProgressButton loginButton;
    private LinearLayout smsLoginLayout;
    private TextView forgotPasswordText;
    /** 用户协议 */
    private TextView agreementText;
    /** 服务条款 */
    private TextView serviceText;
    private CheckBox agreementCheckBox;
    /** 手机号 密码 */
    private String phone, password;
    /** 密码可见 */
    private Boolean passwordVisible = false;
    /** 手机号是否有效 */
    private Boolean mobileValid = false;
    /** 密码是否有效 */
    private Boolean passwordValid = false;
    private ImageView pwdImage;
    private Context context;
    /**
     * Starts at 0, so the first back press always shows the exit hint.
     */
    private long lastBackTime;
    /**
     * Created in onCreate before initPhoneFromIntent, which can already call it through
     * handleIntent.
     */
    private LoginContract presenter;
    private String deviceId;

    public LoginActivity() {

    }

    /**
     * 绘制隐私警告 文字
     * */
    private void setupPrivacyText() {
        // The text is "阅读并同意" + content2 + content4. The five-character prefix stays white,
        // content2 becomes the blue clickable terms link, and content4 becomes the blue clickable
        // privacy link. For example, if content2 is 6 characters and content4 is 4, the spans
        // cover 0–5, 5–11 and 11–15. This needs context, which onCreate sets first.
        String content2 = context.getString(R.string.splash_privacy_content2);
        String content4 = context.getString(R.string.splash_privacy_content4);

        String content = "阅读并同意" + content2 + content4;

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // 设置文字颜色 - 白色
        ssb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 使用内部类实现点击处理

        ssb.setSpan(new UserTermsSpan(this), 5, ("阅读并同意" + content2).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文字颜色
        ssb.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(
                        R.color.verify_blue)),
                5,
                ("阅读并同意" + content2).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 使用内部类实现点击处理
        ssb.setSpan(new PrivacyPolicySpan(this), ("阅读并同意" + content2)
                        .length(), ("阅读并同意" + content2 + content4).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文字颜色
        ssb.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(
                        R.color.verify_blue)),
                ("阅读并同意" + content2).length(),
                ("阅读并同意" + content2 + content4).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(ssb);
    }

    private void clearSearchSettings() {
        // Called from onResume, so this cleanup repeats every time the screen comes back to the
        // foreground.
        AppCleaner.clean();
    }

    /** 手机号 */
    private void initPhoneFromIntent() {
        // The extra may be absent, which leaves the field empty. handleIntent then also checks the
        // launching intent for a WeChat code.
        phone = getIntent().getStringExtra(DialogActivity.EXTRA_MOBILE);
        if (phone != null) {
            mobileEdit.setText(phone);
        }
        handleIntent(getIntent());
    }

    private void initHelper() {
        // Runs from onCreate and again on every onResume, replacing the helper each time. post
        // queues BottomLayoutTask on the UI thread instead of running it inside this call.
        helper = new ActivityHelper(this);
        bottomLayout.post(new BottomLayoutTask(this));
    }

    /**
     * Looks up and wires the views. onCreate calls it first because presenter setup, intent
     * handling, initHelper and setupPrivacyText all use these fields.
     */
    private void initViews() {
        /*
        * 注册按钮
        * */
        Button btn = (Button) findViewById(R.id.right_btn);
        btn.setText(R.string.register);
        btn.setOnClickListener(this);
        btn.setVisibility(View.VISIBLE);

        // 用户协议
        agreementText = (TextView) findViewById(R.id.user_agreement);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        loginButton = (SubmitProgressButton) findViewById(R.id.spb_login);
        smsLoginLayout = (LinearLayout) findViewById(R.id.sms_login);
        forgotPasswordText = (TextView) findViewById(R.id.login_forgot_password);

        // 服务条款
        serviceText = (TextView) findViewById(R.id.service_tv);
        agreementCheckBox = (CheckBox) findViewById(R.id.user_checkbox);

        mobileEdit = (CleanableEditText) findViewById(R.id.login_mobile_et);
        // Caps the phone field at 11 characters.
        mobileEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                11) });
        // Both fields report length changes to onTextLengthChanged, which decides whether the
        // login button is enabled.
        mobileEdit.setCallBack(this);
        passwordEdit = (CleanableEditText) findViewById(R.id.login_password_et);
        passwordEdit.setCallBack(this);
        // Starts masked, matching passwordVisible = false.
        passwordEdit.setPasswordState(true);
        findViewById(R.id.wx_login).setOnClickListener(this);
        pwdImage = (ImageView) findViewById(R.id.pwd_iv);
        pwdImage.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        smsLoginLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    /**
     * 微信登陆
     * */
    private void loginWithWeChat() {
        // Like password login, WeChat login is refused until the agreement checkbox is ticked.
        if(!agreementCheckBox.isChecked()) {
            showMessage("请先阅读并同意《服务条款》");
            return;
        }
        IWXAPI wxapi = WeChatUtil.getWXApi();
        // sendReq does not return the authorization result. handleIntent starts WeChat login
        // whenever an incoming intent carries a "code" extra.
        boolean isInstall = wxapi.isWXAppInstalled();
        if (isInstall) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            wxapi.sendReq(req);
        } else {
            Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the URL with ACTION_VIEW in whichever app handles it.
     */
    final void openUrl(String url) {
        Intent webIntent = new Intent();
        webIntent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        webIntent.setData(uri);
        startActivity(webIntent);
    }

    // 登陆
    protected void login() {
        hideKeyboard(this);
        // Values are trimmed, so input made only of spaces counts as empty.
        phone = mobileEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        // The checks run in order (empty phone, empty password, unticked agreement), and the first
        // failure ends the attempt before loading starts.
        if (TextUtils.isEmpty(phone)) {
            mobileEdit.setError("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            passwordEdit.setError("密码不能为空");
            return;
        }
        if(!agreementCheckBox.isChecked()) {
            showMessage("请先阅读并同意《服务条款》");
            return;
        }
        // 密码是否符合规范
        if (!PasswordUtil.isStandard(password)) {
            // Set before the request is sent. error clears it again if the login fails, and
            // MainActivityCallback clears it once its dialog is answered.
            AppController.needModifyPassword = true;
        }
        // Loading stops again in error or in onLoginSuccess.
        loginButton.startLoading();
        presenter.login(phone, password);
    }

    @Override
    public void error(String error) {
        super.error(error);
        // A refused login leaves no prompt to change its password for the next one.
        AppController.needModifyPassword = false;
        loginButton.stopLoading();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_forgot_password) {
            RegisterActivity.start(this, RegisterActivity.TYPE_RESET_PASSWORD);
        } else if (id == R.id.pwd_iv) {
            // Toggles between masked and plain text and swaps the eye icon to match.
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                passwordEdit.setPasswordState(false);
                pwdImage.setImageResource(R.mipmap.icon_pwd_see);
            } else {
                passwordEdit.setPasswordState(true);
                pwdImage.setImageResource(R.mipmap.icon_pwd_no_see);
            }
        } else if (id == R.id.right_btn) {
            RegisterActivity.start(this, RegisterActivity.TYPE_REGISTER);
        } else if (id == R.id.sms_login) {
            LoginSmsActivity.start(this, LoginSmsActivity.TYPE_LOGIN);
        } else if (id == R.id.spb_login) {
            login();
        } else if (id == R.id.wx_login) {
            loginWithWeChat();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        context = this;
        initViews();
        // The presenter must exist before initPhoneFromIntent, because handleIntent may call
        // loginByWeChat right away.
        presenter = new LoginPresenter(this, this);
        initPhoneFromIntent();
        initHelper();
        setupPrivacyText();
        deviceId = AppInfo.getDeviceId();
        // Resets MainActivity's static index so the next main screen starts from 0.
        MainActivity.currentIndex = 0;
        // Closes the other activities, leaving this login screen.
        AppManager.getInstance().finishOtherActivities();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit the app. With lastBackTime at 10000, a press at
            // 11500 (gap 1500) exits, while a press at 12500 (gap 2500) shows the hint again and
            // restarts the window. Returning true stops the default back action from closing only
            // this activity.
            long temp = System.currentTimeMillis();
            if ((temp - lastBackTime) > 2000) {
                KeyboardUtil.showToast(this, "再按一次退出程序");
                lastBackTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the activity.
        setIntent(intent);
        // 获取code
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LayoutUtil.restore(contentLayout, bottomLayout);
        // The fields are disabled and unfocusable while paused. setFocusable(false) also clears
        // focusable-in-touch-mode, which is why onResume restores both.
        mobileEdit.setEnabled(false);
        passwordEdit.setEnabled(false);
        mobileEdit.setFocusable(false);
        passwordEdit.setFocusable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearSearchSettings();
        // Recreates the helper and reposts the bottom layout task each time the screen returns.
        initHelper();
        mobileEdit.setEnabled(true);
        passwordEdit.setEnabled(true);
        mobileEdit.setFocusable(true);
        mobileEdit.setFocusableInTouchMode(true);
        passwordEdit.setFocusable(true);
        passwordEdit.setFocusableInTouchMode(true);
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfo, String password) {
        // Cleanup runs before the user is saved, and then MainActivity replaces this screen.
        AppCleaner.clean();
        presenter.saveUser(userInfo);
        startActivity(new Intent(this, MainActivity.class));
        finish();
        loginButton.stopLoading();
    }

    @Override
    public void onWeChatUnbound(String openId, String accessToken) {
        // Clears the progress started in handleIntent, then passes openId and accessToken to
        // LoginSmsActivity in WeChat-binding mode.
        hideLoading();
        Intent intent = new Intent(this, LoginSmsActivity.class);
        intent.putExtra("sms_type", LoginSmsActivity.TYPE_BIND_WECHAT);
        intent.putExtra("openId", openId);
        intent.putExtra("accessToken", accessToken);
        startActivity(intent);
    }

    public void hideKeyboard(Activity activity) {
        // peekDecorView returns null if the window has no decor view yet, and then nothing is
        // hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    private void handleIntent(Intent intent) {
        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so ordinary
        // launches skip WeChat login.
        String code = intent.getStringExtra("code");
        // 授权码不写入日志
        LogUtil.log(TAG, "handlerIntent-code:" + !TextUtils.isEmpty(code));
        if (!TextUtils.isEmpty(code)) {
            showLoading("正在登录");
            presenter.loginByWeChat(code, null);
        }
    }

    @Override
    public void onWeChatLogin(String openId, String accessToken, String token) {
        // Only the token is used here; openId and accessToken are ignored.
        presenter.loginByToken(token);
    }

    @Override
    public void onTextLengthChanged(int vId, int length) {
        LogUtil.log(TAG, "mobileEt length" + length);
        // Each flag keeps the last result for its own field, and both start false. The button
        // therefore stays disabled until both fields have reported a valid length. For example, a
        // valid phone followed by an edit that makes the password length invalid disables the
        // button again.
        if (vId == R.id.login_mobile_et) {
            mobileValid = InputCheckUtil.isMobileLengthValid(length);
        } else if (vId == R.id.login_password_et) {
            passwordValid = InputCheckUtil.isPasswordLengthValid(length);
        }
        if (mobileValid && passwordValid) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    public Context getContext() {
        // Satisfies LoginView by returning the activity itself.
        return this;
    }
}
