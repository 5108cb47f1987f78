/*
 * Handles the picture reply of ReportPresenter.loadReportUrl. A success result is shown as
 * AppConfig.baseUrl plus the result, together with the page number it was requested for.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.base.AppConfig;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class ReportCallback extends ResultCallback<ResponseBody> {
    final ReportPresenter presenter;
    /**
     * Held per request, so each asynchronous reply is shown against the page it was asked for.
     */
    final int pageNo;

    ReportCallback(ReportPresenter presenter, int pageNo) {
        this.presenter = presenter;
        this.pageNo = pageNo;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isShowMsg) {
        if (CenterConstant.isSuccess(entity)) {
            this.presenter.view.showReportImage(AppConfig.baseUrl + entity.getResult(), this.pageNo);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        return false;
    }
}
