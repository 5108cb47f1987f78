/*
 * Update check screen. onCreate registers for EventBus events, shows the installed version, keeps
 * the update button hidden and asks the presenter to check for an update. The answer arrives in
 * showUpdateInfo, which stores the offered version and the configured download URL and shows the
 * button only if that version is newer than the installed one. Tapping the button hands both
 * values to UpdateAppService. Download progress posted as DownloadProgressEvent is written onto
 * the button text until it reaches 100.
 */
package cn.quaderex.feitu.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.quaderex.base.AppConfig;
import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.util.AppInfo;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.feitu.presenter.impl.UpdatePresenter;
import cn.quaderex.feitu.presenter.view.UpdateView;
import cn.quaderex.feitu.presenter.contract.UpdateContract;
import cn.quaderex.model.response.UpdateAppResponse;
import cn.quaderex.service.UpdateAppService;
import cn.quaderex.tools.VersionUtil;
import cn.quaderex.utils.event.DownloadProgressEvent;

import com.quaderex.feituapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateAppActivity extends BaseActivity implements UpdateView, View.OnClickListener {

    private static String TAG = UpdateAppActivity.class.getSimpleName();
    private UpdateContract presenter;
    private Button updateButton;
    private TextView updateTitleView;
    private TextView updateVersionView;
    /**
     * Set in showUpdateInfo and read by onClick. The button that triggers onClick stays invisible
     * until showUpdateInfo has set both, and an invisible view takes no clicks.
     */
    private String appVersion;
    private String apkUrl;

    private void initViews() {
        updateTitleView = (TextView) findViewById(R.id.update_title);
        updateVersionView = (TextView) findViewById(R.id.update_version);
        updateButton = (Button) findViewById(R.id.update_btn);
        updateButton.setOnClickListener(this);
        updateButton.setVisibility(View.INVISIBLE);
        updateVersionView.setText("医影 V " + AppInfo.getVersionName());
    }

    @Override
    public void showUpdateInfo(UpdateAppResponse.ResultBean resultBean) {
        LogUtil.log(TAG, "");
        appVersion = resultBean.getAppVersion();
        // The download URL is the configured one; only the version comes from the response.
        apkUrl = AppConfig.APK_URL;
        // Both versions are split on '/' or '.', so "2.10.1" becomes {"2", "10", "1"}. The offered
        // version's parts go first and the installed version's parts second.
        if (VersionUtil.isNewerVersion(appVersion.split("[/.]"), AppInfo.getVersionName().split("[/.]"))) {
            updateButton.setVisibility(View.VISIBLE);
            updateTitleView.setText("检查到最新版本");
            updateVersionView.setText("医影 V " + resultBean.getAppVersion());
        } else {
            updateButton.setVisibility(View.INVISIBLE);
        }
    }

    public void startDownload(String version, String apkUrl) {
        Intent intent = new Intent(this, UpdateAppService.class);
        intent.putExtra("version", version);
        intent.putExtra("url", apkUrl);
        // Along with the version and URL, the service is given this activity's class name.
        intent.putExtra("clazz", UpdateAppActivity.class.getName());
        startService(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.update_btn) {
            startDownload(appVersion, apkUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_update);
        // Registered here and unregistered in onDestroy, so progress events only reach a live
        // screen. The class has an @Subscribe method, which EventBus requires of any registered
        // subscriber.
        EventBus.getDefault().register(this);
        initStatusBarColor();
        initToolbar();
        initActionBar();
        initViews();
        presenter = new UpdatePresenter(this);
        presenter.checkUpdate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the button text can be changed here. Progress 42 shows
     * "正在下载中   42%". At 100 or above the text is set twice and ends as "立即更新".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadProgressEvent event) {
        LogUtil.log(TAG, "UpdateAppActivity " + event.getProgress());
        ((Button) findViewById(R.id.update_btn)).setText("正在下载中   " + event.getProgress() + "%");
        if (event.getProgress() >= 100) {
            ((Button) findViewById(R.id.update_btn)).setText("立即更新");
        }
    }
}
