package cn.quaderex.feitu.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The user agreement link in the splash privacy statement.
 */
class SplashAgreementSpan extends ClickableSpan {
    final SplashActivity activity;

    SplashAgreementSpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openUrl(activity.statementUrl);
    }
}
