/*
 * Dialog callback for LoginSmsActivity: confirming calls the activity's onDialogConfirm, and
 * cancelling does nothing.
 */
package cn.quaderex.feitu.activity;

import cn.quaderex.callback.DialogCallback;

class LoginSmsCallback
        implements DialogCallback {
    final LoginSmsActivity activity;

    LoginSmsCallback(LoginSmsActivity loginsmsactivity) {
        activity = loginsmsactivity;
    }

    @Override
    public void onConfirm() {
        activity.onDialogConfirm();
    }

    @Override
    public void onCancel() {
    }
}
