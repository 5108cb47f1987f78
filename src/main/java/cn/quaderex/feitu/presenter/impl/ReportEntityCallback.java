/*
 * Handles the reply of ReportPresenter.loadReport. A success result is parsed with Gson into a
 * ReportResponse.ReportEntity and shown; error messages go to the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.response.ReportResponse;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class ReportEntityCallback extends ResultCallback<ResponseBody> {
    final ReportPresenter presenter;

    ReportEntityCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isShowMsg) {
        // A non-success entity shows nothing and reports no error.
        if (CenterConstant.isSuccess(entity)) {
            ReportResponse.ReportEntity reportEntity = GsonHolder.gson.fromJson(entity.getResult(), ReportResponse.ReportEntity.class);
            this.presenter.view.showReport(reportEntity);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        this.presenter.view.error(msg);
        return false;
    }
}
