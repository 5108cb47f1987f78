/*
 * Parses the account screen's login reply into a UserInfoBean and hands it to the presenter's
 * view, along with the mobile number the request was made for. Messages that arrive through
 * handleMessage are shown with the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.model.entity.ResponseEntity;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class AccountInfoCallback extends ResultCallback<ResponseBody> {
    final AccountPresenter presenter;
    final String account;

    AccountInfoCallback(AccountPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        // Only a successful entity reaches the view. An unsuccessful entity produces no view call
        // here.
        if (CenterConstant.isSuccess(entity)) {
            UserInfoBean userInfo = GsonHolder.gson.fromJson(entity.getResult(), UserInfoBean.class);
            presenter.view.onUserInfo(userInfo, account);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
