package cn.quaderex.feitu.presenter.view;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.model.entity.ApplicationFormBean;
import cn.quaderex.model.entity.StudyHistoryBean;
import cn.quaderex.view.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * The patient info screen as its presenters see it.
 */
public interface PatientInfoView extends BaseView {
    void showPatientDetail(SeriesEntity detail);

    void showReportSeries(List<SeriesEntity.ReportSeriesBean> reports);

    /** Null when the form could not be loaded. */
    void showApplicationForm(ApplicationFormBean form);

    void showIcon(String key, String url);

    void showStudyHistory(ArrayList<StudyHistoryBean> histories);
}
