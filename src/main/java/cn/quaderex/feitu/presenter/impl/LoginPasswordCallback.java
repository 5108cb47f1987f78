/*
 * Completes a mobile-and-password login started by LoginPresenter.login. A successful entity is
 * parsed into a UserInfoBean, and its authorised function list replaces the ApiAuthority state and
 * is saved locally before the view hears of the login. An unsuccessful entity shows its own
 * message, and handleMessage shows its message, both through the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.user.ApiAuthority;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.model.entity.ResponseEntity;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

/**
 * Finishes a password login; account is the mobile number.
 */
class LoginPasswordCallback extends ResultCallback<ResponseBody> {
    final LoginPresenter presenter;
    final String account;

    LoginPasswordCallback(LoginPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            UserInfoBean userInfo = GsonHolder.gson.fromJson(entity.getResult(), UserInfoBean.class);
            // Authority is stored first, so it is already in place when onLoginSuccess runs.
            ApiAuthority.setApiAuthority(userInfo.getAuthorizeFuncs());
            ApiAuthority.saveToLocal();
            presenter.view.onLoginSuccess(userInfo, account);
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
