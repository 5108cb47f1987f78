/*
 * Parses a successful user-info reply for LoginSmsPresenter into a UserInfoBean and passes it to
 * the view's onUserInfo, together with the token given at construction. An unsuccessful entity
 * produces no view call, while a message from handleMessage is shown through the view's error
 * method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.model.entity.ResponseEntity;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class UserInfoTokenCallback extends ResultCallback<ResponseBody> {
    final LoginSmsPresenter presenter;
    final String token;

    UserInfoTokenCallback(LoginSmsPresenter presenter, String token) {
        this.presenter = presenter;
        this.token = token;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            UserInfoBean userInfo = GsonHolder.gson.fromJson(entity.getResult(), UserInfoBean.class);
            presenter.view.onUserInfo(userInfo, token);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
