/*
 * Handles the answer to a dialog shown from MainActivity. Both buttons clear the static
 * AppController.needModifyPassword flag, so it does not stay set after the user answers, and only
 * confirming opens ModifyPsdActivity.
 */
package cn.quaderex.feitu.activity;

import android.content.Intent;

import cn.quaderex.callback.DialogCallback;
import cn.quaderex.feitu.AppController;
import cn.quaderex.feitu.activity.setting.ModifyPsdActivity;

class MainActivityCallback implements DialogCallback {
    final MainActivity activity;

    MainActivityCallback(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onConfirm() {
        AppController.needModifyPassword = false;
        activity.startActivity(new Intent(activity, ModifyPsdActivity.class));
    }

    @Override
    public void onCancel() {
        AppController.needModifyPassword = false;
    }
}
