/*
 * Handles the reply of VisitPresenter.loadVisit. A success result is parsed by JsonUtil into a
 * ReportVisiteInfoEntity and shown as the visit info.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ReportVisiteInfoEntity;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class VisitInfoCallback extends ResultCallback<ResponseBody> {
    final VisitPresenter presenter;

    VisitInfoCallback(VisitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity responseEntity, Boolean isShowMsg) {
        if (CenterConstant.isSuccess(responseEntity)) {
            ReportVisiteInfoEntity reportVisiteInfoEntity = JsonUtil.parse(responseEntity.getResult(), ReportVisiteInfoEntity.class);
            this.presenter.view.showVisitInfo(reportVisiteInfoEntity);
        }
        return false;
    }

    /**
     * Error messages are dropped and non-success entities are ignored, so a failed load leaves the
     * view unchanged.
     */
    @Override
    protected boolean handleMessage(String msg) {
        return false;
    }
}
