/*
 * Handles the reply to a PACS report request for one study. A success result is parsed into a
 * PacsReportBean, and its status is posted on the default EventBus together with the study UID.
 * The bean is then shown. A failed status shows a null report, and onError shows the message.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.PacsReportBean;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import cn.quaderex.utils.event.ReportStatusEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

class PacsReportCallback extends ResultCallback<ResponseBody> {
    final PacsReportPresenter presenter;
    final String studyUid;

    PacsReportCallback(PacsReportPresenter presenter, String studyUid) {
        this.presenter = presenter;
        this.studyUid = studyUid;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            // The raw result is logged under the presenter's TAG before parsing.
            LogUtil.log(PacsReportPresenter.TAG, result);
            // A null bean skips the status event but is still passed to showReport.
            PacsReportBean reportBean = JsonUtil.parse(GsonHolder.gson, result, PacsReportBean.class);
            if (reportBean != null) {
                EventBus.getDefault().post(new ReportStatusEvent(studyUid, reportBean.getStatus()));
            }
            presenter.view.showReport(reportBean);
        } else {
            presenter.view.showReport(null);
        }
        return false;
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.error(message);
    }

    @Override
    protected boolean handleMessage(String message) {
        return false;
    }
}
