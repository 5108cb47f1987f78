package cn.quaderex.feitu.activity.setting;

import android.content.Intent;
import android.os.Bundle;

import cn.quaderex.feitu.activity.LoginActivity;
import cn.quaderex.feitu.activity.RegisterActivity;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.view.MessageDialog;

/**
 * Changes the password of the account, confirmed by an SMS code as a forgotten password is reset;
 * afterwards the user logs in again with the new password.
 */
public class ModifyPsdActivity extends RegisterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", TYPE_RESET_PASSWORD);
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    @Override
    public void onModifySuccess(String message) {
        submitButton.stopLoading();
        MessageDialog dialog = new MessageDialog(this, "密码修改成功，请使用新密码重新登录", null, null);
        dialog.setCallback(new PasswordChangeCallback(this));
        dialog.show();
    }

    /** The old login is over: back to the login screen, which closes every other screen. */
    void onPasswordChanged() {
        UserShared.logout(this);
        startActivity(new Intent(this, LoginActivity.class));
    }
}
