/*
 * A clickable span in the login screen's text that passes a fixed user-agreement address to the
 * login activity's openUrl when tapped.
 */
package cn.quaderex.feitu.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The user agreement link (splash_privacy_content2) below the login form.
 */
class UserTermsSpan extends ClickableSpan {
    static final String URL = "https://app.host.example/statement.html";
    final LoginActivity activity;

    UserTermsSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openUrl(URL);
    }
}
