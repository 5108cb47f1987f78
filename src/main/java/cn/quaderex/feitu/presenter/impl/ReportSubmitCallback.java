/*
 * Passes a report-submit reply to the view of the ReportSubmitPresenter, which is read when the
 * reply arrives.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

/**
 * Reports a submitted report to the view; a failure shows the server's message.
 */
class ReportSubmitCallback extends ResultCallback<ResponseBody> {
    final ReportSubmitPresenter presenter;

    ReportSubmitCallback(ReportSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isShowMsg) {
        if (CenterConstant.isSuccess(entity)) {
            // The success text is the server's own message, not a fixed string.
            presenter.view.onReportSubmitted(entity.getMessage());
        } else {
            presenter.view.error(entity.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        presenter.view.error(msg);
        return false;
    }
}
