/*
 * Sits between the inner PatientInfoPresenter and PatientInfoPresenterImpl, so the inner presenter
 * reaches the screen through these methods. A series goes back through the outer presenter's
 * displaySeries. The form, icon, study history and errors go straight to the outer presenter's
 * view.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.model.entity.ApplicationFormBean;
import cn.quaderex.model.entity.StudyHistoryBean;

import java.util.ArrayList;

/**
 * Hands the inner presenter's results to PatientInfoPresenterImpl: a series to its displaySeries,
 * everything else to its view.
 */
class PatientInfoViewAdapter {
    final PatientInfoPresenterImpl presenter;

    PatientInfoViewAdapter(PatientInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    void displaySeries(SeriesEntity series) {
        presenter.displaySeries(series);
    }

    void showApplicationForm(ApplicationFormBean form) {
        presenter.view.showApplicationForm(form);
    }

    void showIcon(String key, String url) {
        presenter.view.showIcon(key, url);
    }

    void showStudyHistory(ArrayList<StudyHistoryBean> histories) {
        presenter.view.showStudyHistory(histories);
    }

    void error(String msg) {
        presenter.view.error(msg);
    }
}
