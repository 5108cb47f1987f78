package cn.quaderex.feitu.presenter.view;

import cn.quaderex.model.response.ReportResponse;
import cn.quaderex.view.BaseView;

/**
 * View of ReportPresenter and CloudReportPresenter.
 */
public interface ReportView extends BaseView {

    void showReport(ReportResponse.ReportEntity report);

    /** pageNo (ReportPresenter) or type (CloudReportPresenter) as passed to the request. */
    void showReportImage(String url, int pageNo);

    void onSubmitSuccess(int type);
}
