/*
 * Reports the result of AccountPresenter.modifyPassword. On success the server's message is passed
 * to onModifySuccess; an unsuccessful entity or a message from handleMessage goes to the view's
 * error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.entity.ResponseEntity;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class ModifyCallback extends ResultCallback<ResponseBody> {
    final AccountPresenter presenter;

    ModifyCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            // The same entity message field serves as the success text here and as the error text
            // below.
            presenter.view.onModifySuccess(entity.getMessage());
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
