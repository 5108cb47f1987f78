/*
 * Ignores both the response entity and any error message. VisitPresenter.loadReport uses it, so
 * that request's result never reaches the view.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class NoOpCallback extends ResultCallback<ResponseBody> {
    final VisitPresenter presenter;

    NoOpCallback(VisitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isShowMsg) {
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        return false;
    }
}
