package cn.quaderex.feitu.activity;

import android.view.View;

import cn.quaderex.base.AppConfig;

/**
 * Runs once after the splash delay: shows the privacy statement until the user has agreed to it,
 * otherwise goes straight on.
 */
class SplashDelayTask implements Runnable {
    final SplashActivity activity;

    SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppConfig.showPrivacy && activity.firstLaunch) {
            activity.privacyLayer.setVisibility(View.VISIBLE);
        } else {
            activity.enterMain();
        }
    }
}
