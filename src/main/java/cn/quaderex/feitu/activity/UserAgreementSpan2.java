package cn.quaderex.feitu.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The user agreement link in the splash privacy statement.
 */
class UserAgreementSpan2 extends ClickableSpan {
    final SplashActivity activity;

    UserAgreementSpan2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openUrl(activity.statementUrl);
    }
}
