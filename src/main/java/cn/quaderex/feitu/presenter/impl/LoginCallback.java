/*
 * Turns the user-info response into a UserInfoBean, registers its authorized functions with
 * ApiAuthority and hands the bean to the LoginSmsPresenter's view. Non-success entities and server
 * messages both end in view.error.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.user.ApiAuthority;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

class LoginCallback extends ResultCallback<okhttp3.ResponseBody> {
    final String token;
    final LoginSmsPresenter presenter;

    LoginCallback(LoginSmsPresenter presenter,String token) {
        this.presenter = presenter;
        this.token = token;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean fromNet) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            UserInfoBean userInfoBean = GsonHolder.gson.fromJson(result, UserInfoBean.class);
            // The token used for the request is copied onto the parsed bean before the bean is
            // passed on.
            userInfoBean.setToken(token);
            ApiAuthority.setApiAuthority(userInfoBean.getAuthorizeFuncs());
            // Authorities are replaced and persisted before the view is notified, so the view
            // already sees the new set when it runs.
            ApiAuthority.saveToLocal();
            presenter.view.onUserInfoLoaded(userInfoBean, "");
        } else {
            presenter.view.error(entity.getMessage());
        }

        return false;
    }

    @Override
    protected boolean handleMessage(String result) {
        presenter.view.error(result);
        return false;
    }

}
