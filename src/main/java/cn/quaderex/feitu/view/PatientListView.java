package cn.quaderex.feitu.view;

import cn.quaderex.common2.model.SeriesEntity;

import java.util.List;

/**
 * View of SearchPresenter: the patient study list.
 */
public interface PatientListView {
    void showPatientList(List<SeriesEntity> list, String notice, Boolean refresh);

    void error(String message);
}
