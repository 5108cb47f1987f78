package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.common2.model.SeriesEntity;

import java.util.ArrayList;

/**
 * What the patient info screen asks of its presenter (PatientInfoPresenterImpl).
 */
public interface IPatientDetailPresenter {
    void saveInfo(String height, String weight, String attentionStr);

    /** patId is the study's uuid, visitIdWithStudyId its study date. */
    void loadPatientDetail(String patId, String hospitalCode, String visitIdWithStudyId);

    /** The report series (type 1) of the study visitUid; token: an access token besides the session's, or null. */
    void loadSeriesList(String visitUid, String token, String loginName);

    void saveHospitalInfo(String jobTypeStr, String clinicalDiagnosis, String medicalHistory, String patientHistoryStr, String symptomDescribe);

    /** Makes the series the one the presenter works on and loads its form and earlier studies. */
    void saveSeries(SeriesEntity mSeries);

    void displaySeries(SeriesEntity mSeries);

    void loadSeries(String visitUid, String loginName, String token);

    void restoreSeries(ArrayList<IPatientInfoPresenter.Restore> restores, SeriesEntity.ImageSeriesBean mI);

    /** The address of the picture stored under key (the application form's image). */
    void loadIcon(String key);
}
