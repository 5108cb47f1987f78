/*
 * Passes verification images to VerifyPresenter's view: a successful reply is parsed by JsonUtil
 * into a VerifyImagesBean and handed to onVerifyImages. Errors arrive through the overridden
 * onError, which shows the message through the view's error method. handleMessage does nothing,
 * and an unsuccessful entity produces no view call.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.entity.VerifyImagesBean;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class VerifyImagesCallback extends ResultCallback<ResponseBody> {
    final VerifyPresenter presenter;

    VerifyImagesCallback(VerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            VerifyImagesBean verifyImagesBean = JsonUtil.parseObject(entity.getResult(), VerifyImagesBean.class);
            presenter.view.onVerifyImages(verifyImagesBean);
        }
        return false;
    }

    @Override
    public void onError(String code, String errorMessage) {
        presenter.view.error(errorMessage);
    }

    @Override
    protected boolean handleMessage(String message) {
        return false;
    }
}
