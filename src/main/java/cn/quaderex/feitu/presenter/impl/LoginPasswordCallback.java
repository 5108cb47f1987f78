package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.user.ApiAuthority;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.model.entity.ResponseEntity;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

/**
 * Finishes a password login. LoginPresenter.login passes the mobile number in as the token field.
 */
class LoginPasswordCallback extends ResultCallback<ResponseBody> {
    final LoginPresenter presenter;
    final String token;

    LoginPasswordCallback(LoginPresenter presenter, String token) {
        this.presenter = presenter;
        this.token = token;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            UserInfoBean userInfo = GsonHolder.gson.fromJson(entity.getResult(), UserInfoBean.class);
            // The new permissions are stored and saved before the view hears of the login.
            // LoginPresenter cleared the old ones before sending.
            ApiAuthority.setApiAuthority(userInfo.getAuthorizeFuncs());
            ApiAuthority.saveToLocal();
            presenter.view.onLoginSuccess(userInfo, token);
        } else {
            presenter.view.error(entity.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
