/*
 * Confirm handler for the logout dialog: it detaches the quit row's click listener so later taps
 * do nothing, then logs out through the settings screen. Cancelling does nothing.
 */
package cn.quaderex.feitu.activity.setting;

import cn.quaderex.callback.DialogCallback;

class QuitCallback implements DialogCallback {
    private final SettingActivity activity;

    QuitCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.quitItem.setOnClickListener(null);
        activity.logout();
    }

    @Override
    public void onCancel() {

    }
}
