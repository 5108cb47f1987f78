package cn.quaderex.feitu.activity;

import android.view.View;

/**
 * The sure button under the user agreement closes the page.
 */
class AgreeClickListener implements View.OnClickListener {
    final UserAgreementActivity activity;

    AgreeClickListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
