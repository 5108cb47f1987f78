package cn.quaderex.feitu.activity.setting;

import android.content.Intent;
import android.net.Uri;

import cn.quaderex.callback.DialogCallback;

/**
 * Confirm handler for the hotline dialog: dials the number the dialog shows. The dialog opens only
 * once CALL_PHONE is granted.
 */
class CallHelpCallback implements DialogCallback {
    private final SettingActivity activity;

    CallHelpCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567")));
    }

    @Override
    public void onCancel() {

    }
}
