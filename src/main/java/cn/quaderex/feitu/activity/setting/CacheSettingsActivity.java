/*
 * Empties the cache on request. Tapping the row opens a confirm dialog whose confirm goes to
 * CacheCleanCallback. Later, a CleanFinishedEvent on the default EventBus closes the loading
 * dialog and shows a toast.
 */
package cn.quaderex.feitu.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.cache.CacheCleaner;
import cn.quaderex.view.MessageDialog;
import cn.quaderex.widget.LoadingDialog;

import com.quaderex.feituapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cache screen: one row that, once confirmed, empties the app's cache folders. loadingDialog is
 * package-visible because CacheCleanCallback shows it.
 */
public class CacheSettingsActivity extends BaseActivity implements View.OnClickListener {
    LoadingDialog loadingDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CacheSettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_settings);
        initTitleBar();
        initBackButton();
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.tv_clean_cache).setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so the finish event still reaches this
        // screen while it is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each tap. Nothing happens until the user confirms in it.
        MessageDialog messageDialog = new MessageDialog(this, "确认清除缓存？", null, "取消");
        messageDialog.setCallback(new CacheCleanCallback(this));
        messageDialog.show();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the dialog and the toast can be
     * touched here whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CacheCleaner.CleanFinishedEvent event) {
        loadingDialog.dismiss();
        showToast("缓存已清除");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the default bus would keep holding the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
