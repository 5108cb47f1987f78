/*
 * Handles the reply of ReportUrlPresenter.loadReportUrl. A success result is prefixed with
 * AppConfig.baseUrl and shown as the report URL.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.base.AppConfig;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class ImageUrlCallback extends ResultCallback<ResponseBody> {
    final ReportUrlPresenter presenter;

    ImageUrlCallback(ReportUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isShowMsg) {
        if (CenterConstant.isSuccess(entity)) {
            this.presenter.view.showReportUrl(AppConfig.baseUrl + entity.getResult());
        }
        return false;
    }

    /**
     * Error messages are dropped here, so a failed request leaves the view unchanged.
     */
    @Override
    protected boolean handleMessage(String msg) {
        return false;
    }
}
