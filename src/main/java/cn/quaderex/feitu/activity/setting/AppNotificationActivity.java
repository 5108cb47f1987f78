package cn.quaderex.feitu.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.TextView;

import cn.quaderex.base.BaseActivity;

import com.quaderex.feituapp.R;

/**
 * App notification screen: whether the system lets the app notify, and a row that opens the
 * system's settings page of the app, where that is changed.
 */
public class AppNotificationActivity extends BaseActivity implements View.OnClickListener {
    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_notification);
        initTitleBar();
        initBackButton();
        stateView = (TextView) findViewById(R.id.tv_notification_state);
        findViewById(R.id.ll_notification).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each return, since the user may have changed it in the system settings.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        stateView.setText(enabled ? "已开启" : "已关闭");
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
