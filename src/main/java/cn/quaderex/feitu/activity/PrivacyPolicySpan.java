/*
 * A clickable span in the login screen's text that passes a fixed privacy-policy address to the
 * login activity's openUrl when tapped. The activity decides how the page opens.
 */
package cn.quaderex.feitu.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The privacy policy link (splash_privacy_content4) below the login form.
 */
class PrivacyPolicySpan extends ClickableSpan {
    static final String URL = "https://www.host.example/privacyPolicies.html";
    final LoginActivity activity;

    PrivacyPolicySpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openUrl(URL);
    }
}
