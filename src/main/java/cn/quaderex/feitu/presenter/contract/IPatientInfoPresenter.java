package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.common2.model.SeriesEntity;

import java.util.ArrayList;

/**
 * The inner presenter of the patient info screen; it works on the series given to saveSeries.
 */
public interface IPatientInfoPresenter {
    /** A study to restore, sent as an element of restoreStudies' jsonArray. */
    class Restore {
    }

    void saveInfo(String height, String weight, String attentionStr);

    /** studyUuid null means the current series' study. */
    void saveHospitalInfo(String studyUuid, String jobTypeStr, String clinicalDiagnosis, String medicalHistory, String patientHistoryStr, String symptomDescribe);

    void saveSeries(String hospitalCode, SeriesEntity series);

    void loadSeries(String visitUid, String loginName, String token);

    void restoreSeries(ArrayList<Restore> restores, String hospitalCode, SeriesEntity.ImageSeriesBean imageSeries);

    void loadIcon(String key);
}
