/*
 * Answers a report-series request for PatientInfoPresenterImpl, reading the presenter's view when
 * the reply arrives. A success reply's result is parsed into report series beans and shown. A
 * failed reply shows its own message through error, as does a message-only failure.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The study's report series (a JSON list) go to the view; an empty list when there are none.
 */
class PatientSeriesCallback extends ResultCallback<ResponseBody> {
    final PatientInfoPresenterImpl presenter;

    PatientSeriesCallback(PatientInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isOK) {
        if (CenterConstant.isSuccess(response)) {
            List<SeriesEntity.ReportSeriesBean> list =
                    JsonUtil.parseList(response.getResult(), SeriesEntity.ReportSeriesBean.class);
            // A null from parseList becomes a new empty list, so showReportSeries is never handed
            // null.
            presenter.view.showReportSeries(list != null ? list : new ArrayList<SeriesEntity.ReportSeriesBean>());
        } else {
            presenter.view.error(response.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
