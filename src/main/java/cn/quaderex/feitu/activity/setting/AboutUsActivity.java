/*
 * Shows the about screen. Once the base activity's title bar and back button are set up, the
 * version text is built from a fixed prefix and the installed version name.
 */
package cn.quaderex.feitu.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.util.AppInfo;

import com.quaderex.feituapp.R;

/**
 * About screen: the app and its installed version.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleBar();
        initBackButton();
        ((TextView) findViewById(R.id.tv_version)).setText("医影 V " + AppInfo.getVersionName());
    }
}
