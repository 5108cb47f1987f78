/*
 * Completes a token login started by LoginPresenter.loginByToken. A successful getUserInfo reply
 * is parsed into a UserInfoBean and given the token the request was made with. Its authorised
 * functions are then set and saved in ApiAuthority before the view is told. Unsuccessful entities
 * and messages from handleMessage are shown through the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.user.ApiAuthority;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.model.entity.ResponseEntity;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class LoginTokenCallback extends ResultCallback<ResponseBody> {
    final LoginPresenter presenter;
    final String token;

    LoginTokenCallback(LoginPresenter presenter, String token) {
        this.presenter = presenter;
        this.token = token;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            UserInfoBean userInfo = GsonHolder.gson.fromJson(entity.getResult(), UserInfoBean.class);
            userInfo.setToken(token);
            ApiAuthority.setApiAuthority(userInfo.getAuthorizeFuncs());
            ApiAuthority.saveToLocal();
            // A token login has no mobile number, so the account argument is an empty string.
            presenter.view.onLoginSuccess(userInfo, "");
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
