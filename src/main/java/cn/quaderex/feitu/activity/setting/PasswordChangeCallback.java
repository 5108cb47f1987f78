/*
 * Confirm handler for a password change dialog: it finishes the password screen, then notifies
 * that screen through onPasswordChanged. Cancelling does nothing.
 */
package cn.quaderex.feitu.activity.setting;

import cn.quaderex.callback.DialogCallback;

class PasswordChangeCallback implements DialogCallback {
    private final ModifyPsdActivity activity;

    PasswordChangeCallback(ModifyPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
        activity.onPasswordChanged();
    }

    @Override
    public void onCancel() {

    }
}
