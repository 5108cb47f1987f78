/*
 * Handles the reply of UserPresenter.loadUserInfo. A success result is parsed with Gson into a
 * UserInfoBean and shown; error messages go to the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class UserInfoCallback extends ResultCallback<ResponseBody> {
    final UserPresenter presenter;

    UserInfoCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isShowMsg) {
        // A non-success entity shows nothing and reports no error, and the fetched info is not
        // saved here.
        if (CenterConstant.isSuccess(entity)) {
            UserInfoBean userInfo = GsonHolder.gson.fromJson(entity.getResult(), UserInfoBean.class);
            this.presenter.view.showUserInfo(userInfo);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        this.presenter.view.error(msg);
        return false;
    }
}
