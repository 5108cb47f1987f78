/*
 * Submits a report request for a study series with the current token and lets ReportSubmitCallback
 * handle the reply.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.api.ApiClient;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.ReportSubmitContract;
import cn.quaderex.feitu.presenter.view.ReportSubmitView;

public class ReportSubmitPresenter implements ReportSubmitContract {

    ReportSubmitView view;


    public ReportSubmitPresenter(ReportSubmitView view) {
        this.view = view;
    }


    @Override
    public void submitReport(String hospitalCode, String patientId, String studyUuid, String seriesId, String studyDate, String modality,String reportRemark) {
        String token = CenterConstant.getToken();
        // Unlike the other presenters here, this call is not bound to the view through
        // RequestBinder.
        ApiClient.service.submitReport(hospitalCode, patientId, studyUuid, seriesId, studyDate, modality, reportRemark, token)
                .enqueue(new ReportSubmitCallback(this));

    }
}
