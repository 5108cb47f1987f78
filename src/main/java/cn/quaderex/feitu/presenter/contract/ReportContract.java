package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.common2.greendao.entity.QrCodeEntity;
import cn.quaderex.model.entity.SubmitReportBean;

/**
 * Report calls. ReportPresenter serves the report of a series (and its page images), CloudReportPresenter
 * the cloud PACS report submit and report image; each overrides its own pair.
 */
public interface ReportContract {

    default void loadReport(QrCodeEntity entity, String hospitalCode, String seriesId) {
    }

    default void loadReportUrl(String imageReportUrl, int pageNo) {
    }

    default void commitReport(SubmitReportBean reportBean, int position, int type) {
    }

    default void loadReport(String studyUid, int type) {
    }
}
