/*
 * Settings menu screen. onCreate lays out the page, wires every menu row to one click handler and
 * creates the presenter, and onClick sends each row id to another screen, a web page, a
 * confirmation dialog or the help-line call flow. Logout goes through a confirmation dialog whose
 * QuitCallback calls back into logout(), so that method and the quit row must stay reachable from
 * the package. The help-line dialog is shown only when the phone-call permission is already held;
 * otherwise a permission request is made instead.
 */
package cn.quaderex.feitu.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.data.AppCleaner;
import cn.quaderex.common2.util.AppManager;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.feitu.activity.LoginActivity;
import cn.quaderex.feitu.activity.RegisterActivity;
import cn.quaderex.feitu.activity.UserAgreementActivity;
import cn.quaderex.feitu.presenter.impl.SettingPresenterImpl;
import cn.quaderex.feitu.mvp.view.SettingView;
import cn.quaderex.feitu.presenter.contract.SettingPresenter;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.view.MessageDialog;

import com.quaderex.feituapp.R;

import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseActivity implements SettingView, View.OnClickListener {
    private static final String TAG = SettingActivity.class.getSimpleName();
    private SettingPresenter presenter;
    /**
     * Protected, which in Java also gives package access, so QuitCallback can clear this row's
     * listener before logging out.
     */
    protected LinearLayout quitItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initStatusBarColor();
        initToolbar();
        initActionBar();
        initListeners();
        presenter = new SettingPresenterImpl(this);

    }

    /**
     * 初始化所有的监听器
     */
    private void initListeners() {
        findViewById(R.id.ll_cache_setting).setOnClickListener(this);
        findViewById(R.id.setting_password_change).setOnClickListener(this);
        findViewById(R.id.setting_about_us).setOnClickListener(this);
        findViewById(R.id.setting_user).setOnClickListener(this);
        findViewById(R.id.setting_privacy).setOnClickListener(this);
        findViewById(R.id.setting_destory).setOnClickListener(this);
        findViewById(R.id.setting_statement).setOnClickListener(this);
        findViewById(R.id.setting_app_notification).setOnClickListener(this);
        findViewById(R.id.ll_account_settings).setOnClickListener(this);

        // Kept in a field, unlike the other rows, because QuitCallback needs it after the dialog
        // is confirmed.
        quitItem = (LinearLayout) findViewById(R.id.setting_quit);
        quitItem.setOnClickListener(this);
    }

    /**
     * 显示退出登陆按钮对话框
     */
    private void showLogoutDialog() {
        MessageDialog messageDialog = new MessageDialog(this, "确认退出当前账号？", null, "取消");
        messageDialog.setCallback(new QuitCallback(this));
        messageDialog.show();
    }

    private void showCallHelpDialog() {
        MessageDialog messageDialog = new MessageDialog(this, "拨打电话：4001234567", null, "取消");
        messageDialog.show();
        messageDialog.setCallback(new CallHelpCallback(this));
    }

    /**
     * 呼叫帮助热线
     */
    private void callHelp() {
        LogUtil.log(TAG, "startCallHelp");
        // When CALL_PHONE is missing, the request uses the request code and permission list that
        // RegisterActivity defines, and no dialog appears on this tap.
        boolean hasPermission = EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE);
        if (hasPermission) {
            showCallHelpDialog();
        } else {
            EasyPermissions.requestPermissions(this, "需要拨打电话", RegisterActivity.PERMISSION_REQUEST_CODE,
                    RegisterActivity.PERMISSIONS);
        }
    }



    /**
     * 退出登录并跳转到登陆页
     */
    public void logout() {
        // LoginActivity is started only after AppManager.finishAll() has run, and
        // AppCleaner.cleanUp() runs last, after the new screen has been requested.
        presenter.onLogout();
        UserShared.logout(this);
        AppManager.getInstance().finishAll();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        AppCleaner.cleanUp();
    }

    /**
     * 打开指定的连接
     */
    public void openUrl(String url) {
        // Implicit ACTION_VIEW intent: the system picks an app that handles the parsed URI, such
        // as a browser for an https address.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id, and ids with no branch are ignored. The user-agreement row opens an
        // in-app screen, while the privacy and user rows open web pages in an outside app through
        // openUrl.
        int id = v.getId();
        if (id == R.id.ll_cache_setting) {
            CacheSettingsActivity.start(this);
        } else if (id == R.id.setting_password_change) {
            Intent intent = new Intent(this, ModifyPsdActivity.class);
            startActivity(intent);
        } else if (id == R.id.setting_about_us) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (id == R.id.setting_privacy) {
            openUrl("https://www.imaging.example/privacy.html");
        } else if (id == R.id.setting_user) {
            openUrl("https://app.imaging.example/statement.html");
        } else if (id == R.id.setting_statement) {
            startActivity(new Intent(this, UserAgreementActivity.class));
        } else if (id == R.id.setting_quit) {
            showLogoutDialog();
        } else if (id == R.id.ll_account_settings) {
            startActivity(new Intent(this, AccountSettingsActivity.class));
        } else if (id == R.id.setting_app_notification) {
            startActivity(new Intent(this, AppNotificationActivity.class));
        } else if (id == R.id.setting_destory) {
            // The setting_destory row starts the help-line call flow rather than a screen of its
            // own.
            callHelp();
        }
    }
}
