/*
 * Serves the patient information screen by splitting the work two ways. Patient detail and the
 * series list are requested here; each call is queued with PatientDetailCallback or
 * PatientSeriesCallback and bound to the view through RequestBinder. Saving, series loading and
 * restoring, and icon loading are delegated to a PatientInfoPresenter. That inner presenter
 * receives a PatientInfoViewAdapter wrapping this object, so its results come back through this
 * class's view rather than through a view of its own.
 */
package cn.quaderex.feitu.presenter.impl;

import android.support.annotation.NonNull;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.IPatientDetailPresenter;
import cn.quaderex.feitu.presenter.contract.IPatientInfoPresenter;
import cn.quaderex.feitu.presenter.view.PatientInfoView;
import cn.quaderex.image.series.display.SeriesDisplayer;
import cn.quaderex.api.ApiClient;
import cn.quaderex.okhttp.RequestBinder;

import java.util.ArrayList;

/**
 * Function:病人信息界面
 */
public class PatientInfoPresenterImpl implements IPatientDetailPresenter {
    PatientInfoView view;
    private final IPatientInfoPresenter presenter;

    public PatientInfoPresenterImpl(PatientInfoView view) {
        this.view = view;
        presenter = new PatientInfoPresenter(new PatientInfoViewAdapter(this));
    }


    @Override
    public void saveInfo(@NonNull String height, @NonNull String weight, @NonNull String attentionStr) {
        presenter.saveInfo(height, weight, attentionStr);
    }

    @Override
    public void loadPatientDetail(@NonNull String patId, @NonNull String hospitalCode, String visitIdWithStudyId) {

        // The token comes from CenterConstant, not from the caller.
        String token = CenterConstant.getToken();
        retrofit2.Call<okhttp3.ResponseBody> call =
                ApiClient.service.getPatientDetail(hospitalCode, patId, visitIdWithStudyId, token);
        call.enqueue(new PatientDetailCallback(this));
        // Binding after enqueue ties the running call to the view via RequestBinder.
        RequestBinder.bind(view, call);
    }

    @Override
    public void loadSeriesList(String visitUid, String token, String loginName) {
        retrofit2.Call<okhttp3.ResponseBody> seriesList =
                ApiClient.service.getSeriesList(visitUid, CenterConstant.getToken(), token, 1);
        seriesList.enqueue(new PatientSeriesCallback(this));
        RequestBinder.bind(view,seriesList);
    }

    @Override
    public void saveHospitalInfo(String jobTypeStr, String clinicalDiagnosis, String medicalHistory, String patientHistoryStr, String symptomDescribe) {
        presenter.saveHospitalInfo(null, jobTypeStr, clinicalDiagnosis, medicalHistory, patientHistoryStr, symptomDescribe);
    }

    @Override
    public void saveSeries(SeriesEntity mSeries) {
        // The series' own hospital code is passed along as the hospital for the save.
        presenter.saveSeries(mSeries.getHospitalCode(), mSeries);
    }

    @Override
    public void displaySeries(SeriesEntity mSeries) {
        // Displays the series locally, with no network request.
        SeriesDisplayer imgSeries = new SeriesDisplayer(mSeries, null);
        imgSeries.display();
    }

    @Override
    public void loadSeries(String visitUid, String loginName, String token) {
        presenter.loadSeries(visitUid, loginName, token);
    }

    @Override
    public void restoreSeries(ArrayList<IPatientInfoPresenter.Restore> restores, SeriesEntity.ImageSeriesBean imageSeries) {
        presenter.restoreSeries(restores, null, imageSeries);
    }

    @Override
    public void loadIcon(String key) {
        presenter.loadIcon(key);
    }

}
