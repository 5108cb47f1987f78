/*
 * Launch screen: it shows a privacy notice whose two linked phrases are clickable and, after a
 * one-second delay, runs SplashDelayTask. The agree button calls enterMain, which on a first
 * launch with privacy display enabled records the agreement and the version codes before opening
 * MainActivity; the close button leaves the app from here. firstLaunch, read from preferences in
 * initViews, is what enterMain checks.
 */
package cn.quaderex.feitu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quaderex.base.AppConfig;
import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.util.AppInfo;
import cn.quaderex.data.PrefsHelper;
import cn.quaderex.data.PrivacyHelper;

import com.quaderex.feituapp.R;

public class SplashActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    RelativeLayout privacyLayer;
    private TextView closeButton;
    private TextView agreeButton;
    private TextView privacyText;
    boolean firstLaunch = true;
    String statementUrl = "https://app.host.example/statement.html";
    String privacyUrl = "https://www.host.example/privacyPolicies.html";

    //初始化View
    private void initViews() {
        // Defaults to true until saveVersionInfo stores false.
        firstLaunch = PrefsHelper.get("app_config", PrefsHelper.SHOW_USER_STATEMENT, true);
        privacyLayer = (RelativeLayout) findViewById(R.id.show_privacy_V);
        closeButton = (TextView) findViewById(R.id.splash_close_b);
        closeButton.setOnClickListener(this);
        agreeButton = (TextView) findViewById(R.id.splash_agree_b);
        agreeButton.setOnClickListener(this);
        privacyText = (TextView) findViewById(R.id.privacy_text);
        String content1 = getString(R.string.splash_privacy_content1);
        String content2 = getString(R.string.splash_privacy_content2);
        String content3 = getString(R.string.splash_privacy_content3);
        String content4 = getString(R.string.splash_privacy_content4);
        String content5 = getString(R.string.splash_privacy_content5);
        // The notice is five strings joined; parts two and four are the linked phrases, located by
        // cumulative lengths.
        String content = content1 + content2 + content3 + content4 + content5;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // If content1 has 10 characters and content2 has 4, the agreement span covers offsets 10
        // to 14; the colour span below covers the same range.
        spannableString.setSpan(new SplashAgreementSpan(this), content1.length(), (content1 + content2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), content1.length(), (content1 + content2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SplashPrivacySpan(this), (content1 + content2 + content3).length(), (content1 + content2 + content3 + content4).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), (content1 + content2 + content3).length(), (content1 + content2 + content3 + content4).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(spannableString);
    }

    private void saveVersionInfo() {
        // Clearing this makes firstLaunch false on later starts, so the record below is written
        // only once per reset.
        PrefsHelper.put("app_config", PrefsHelper.SHOW_USER_STATEMENT, false);
        //记录上次的版本号，并保存当前版本号
        int currentCode = PrefsHelper.get("app_config", "app_config_current_version_code", 0);
        PrefsHelper.put("app_config", "app_config_last_version_code", currentCode);
        PrefsHelper.put("app_config", "app_config_current_version_code", AppInfo.getVersionCode());
    }

    final void enterMain() {
        // Agreement is recorded only when privacy display is enabled and this is the first launch;
        // otherwise MainActivity just opens.
        if (AppConfig.showPrivacy && firstLaunch) {
            PrivacyHelper.onAgreed(this);
            saveVersionInfo();
        }
        startActivity(new Intent(this, MainActivity.class));

    }

    //打开URL
    final void openUrl(String url) {
        // Opens the address in whatever app handles ACTION_VIEW for it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_close_b:
                // Closing hides the notice and finishes without opening MainActivity.
                privacyLayer.setVisibility(View.GONE);
                finish();
                break;
            case R.id.splash_agree_b:
                privacyLayer.setVisibility(View.GONE);
                enterMain();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        // The Handler binds to the main looper, so the task runs on the UI thread one second after
        // creation.
        new Handler().postDelayed(new SplashDelayTask(this), 1000);
    }
}
