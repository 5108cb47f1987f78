/*
 * Keeps the series given to saveSeries and builds each request about it. saveSeries stores the
 * series and starts two requests, one for the hospital's config and one for the application form;
 * their callbacks report through PatientInfoViewAdapter. saveSeries has to run first: loadSeries,
 * saveInfo and saveHospitalInfo read the stored series for its hospital code and study fields, and
 * a null series would make them throw. The two detail updates start from the same base map built
 * by studyMap.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.api.ApiClient;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.IPatientInfoPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Works on the series given to saveSeries: its application form, the hospital's check fields and
 * the patient's studies found by them, its series info, and saving its details. Results go to the
 * view adapter.
 */
class PatientInfoPresenter implements IPatientInfoPresenter {
    static final String TAG = PatientInfoPresenter.class.getSimpleName();
    final PatientInfoViewAdapter view;
    /**
     * Set only by saveSeries and null until then.
     */
    private SeriesEntity series;

    PatientInfoPresenter(PatientInfoViewAdapter view) {
        this.view = view;
    }

    @Override
    public void saveSeries(String hospitalCode, SeriesEntity series) {
        // Stored before any request is sent, so callbacks that run later see this series.
        this.series = series;
        // One token read serves both requests.
        String token = CenterConstant.getToken();
        // The two requests are independent and may answer in either order; CheckFieldCallback also
        // gets the series itself.
        ApiClient.service.getHospitalConfig(hospitalCode, token).enqueue(new CheckFieldCallback(this, series));
        ApiClient.service.getRequisition(token, series.getStudyId(), series.getStudyUuid(), hospitalCode)
                .enqueue(new ApplicationFormCallback(this));
    }

    /** Looks the patient up in the index by the check fields: names "a|b", values "x|y". */
    void queryCheckField(String fieldNames, String fieldValues, String hospitalCode) {
        // Reads the current token on each call and sends the fixed version string;
        // StudyHistoryCallback handles the answer with this presenter.
        ApiClient.service.queryEmpi(CenterConstant.getToken(), fieldNames, fieldValues, hospitalCode, "V3.0")
                .enqueue(new StudyHistoryCallback(this));
    }

    @Override
    public void loadIcon(String key) {
        // The key goes to the callback as well, because PatientInfoViewAdapter.showIcon takes the
        // key together with the url, so the screen can match each address to the picture it asked
        // for.
        ApiClient.service.getPicture(key, CenterConstant.getToken()).enqueue(new IconUrlCallback(this, key));
    }

    @Override
    public void loadSeries(String visitUid, String loginName, String token) {
        // Unlike the other requests, this one uses the token passed in, not CenterConstant's. It
        // takes the hospital code and study id from the stored series.
        ApiClient.service.getReportStudy(visitUid, token, series.getHospitalCode(), series.getStudyId())
                .enqueue(new SeriesInfoCallback(this));
    }

    @Override
    public void saveInfo(String height, String weight, String attentionStr) {
        // Passing null makes studyMap use the stored series' study uuid.
        Map<String, Object> map = studyMap(null);
        map.put("height", height);
        map.put("weight", weight);
        map.put("attention", attentionStr);
        ApiClient.service.updatePatientDetail(map).enqueue(new EmptyResponseCallback());
    }

    @Override
    public void saveHospitalInfo(String studyUuid, String jobTypeStr, String clinicalDiagnosis, String medicalHistory,
                                 String patientHistoryStr, String symptomDescribe) {
        // A null studyUuid targets the stored series' study. Any other value targets that study
        // but keeps the stored series' hospital. For example, "u2" with a stored series at H1
        // gives hospitalCode H1, studyUuid u2 and the token.
        Map<String, Object> map = studyMap(studyUuid);
        map.put("jobType", jobTypeStr);
        map.put("clinicalDiagnosis", clinicalDiagnosis);
        map.put("medicalHistory", medicalHistory);
        map.put("patientHistory", patientHistoryStr);
        map.put("symptomDescribe", symptomDescribe);
        ApiClient.service.updatePatientDetail(map).enqueue(new EmptyResponseCallback());
    }

    @Override
    public void restoreSeries(ArrayList<Restore> restores, String hospitalCode, SeriesEntity.ImageSeriesBean imageSeries) {
        // The restores list is sent as one JSON array string, with the current token.
        ApiClient.service.restoreStudies(JsonUtil.toJson(restores), CenterConstant.getToken())
                .enqueue(new EmptyResponseCallback());
    }

    /**
     * Base fields of each detail update: the stored series' hospital code, the study uuid and the
     * current token. Callers put their own fields on top, and a caller key with the same name
     * would overwrite one of these.
     */
    private Map<String, Object> studyMap(String studyUuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("hospitalCode", series.getHospitalCode());
        map.put("studyUuid", studyUuid != null ? studyUuid : series.getStudyUuid());
        map.put("token", CenterConstant.getToken());
        return map;
    }
}
