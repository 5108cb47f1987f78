/*
 * Logs every response entity for AccountPresenter. On success it shows the entity's message text
 * on the presenter's view; error messages go to the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class UserMessageCallback extends ResultCallback<ResponseBody> {
    final AccountPresenter presenter;

    UserMessageCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isShowMsg) {
        // The entity is logged before the success check, so this line runs for every entity
        // handled.
        LogUtil.log(AccountPresenter.TAG, "UserPresenter body " + entity.toString());
        if (CenterConstant.isSuccess(entity)) {
            this.presenter.view.showMessage(entity.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        this.presenter.view.error(msg);
        return false;
    }
}
