package cn.quaderex.feitu.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The privacy policy link in the splash privacy statement.
 */
class PrivacyPolicySpan2 extends ClickableSpan {
    final SplashActivity activity;

    PrivacyPolicySpan2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openUrl(activity.privacyUrl);
    }
}
