package cn.quaderex.feitu.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The privacy policy link in the splash privacy statement.
 */
class SplashPrivacySpan extends ClickableSpan {
    final SplashActivity activity;

    SplashPrivacySpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openUrl(activity.privacyUrl);
    }
}
