/*
 * Receives the reply of UserPresenter.loadUserAvatar. On success it shows the avatar as
 * AppConfig.baseUrl followed by the result string; error messages go to the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.base.AppConfig;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class AvatarUrlCallback extends ResultCallback<ResponseBody> {
    final UserPresenter presenter;

    AvatarUrlCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isShowMsg) {
        // A non-success entity is ignored: nothing is shown and no error is reported.
        if (CenterConstant.isSuccess(entity)) {
            this.presenter.view.showAvatar(AppConfig.baseUrl + entity.getResult());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        this.presenter.view.error(msg);
        return false;
    }
}
