/*
 * Reports the outcome of VerifyPresenter.submitVerify. A successful entity calls onVerifySuccess,
 * and errors reach onVerifyFailed through the overridden onError with both the error code and the
 * message. handleMessage and unsuccessful entities produce no view call.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.entity.ResponseEntity;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class VerifySubmitCallback extends ResultCallback<ResponseBody> {
    final VerifyPresenter presenter;

    VerifySubmitCallback(VerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            presenter.view.onVerifySuccess();
        }
        return false;
    }

    @Override
    public void onError(String code, String errorMessage) {
        presenter.view.onVerifyFailed(code, errorMessage);
    }

    @Override
    protected boolean handleMessage(String message) {
        return false;
    }
}
