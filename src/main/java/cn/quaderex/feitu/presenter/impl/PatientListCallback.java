/*
 * Turns the study-list reply of SearchPresenter.searchPatients into a call to
 * PatientListView.showPatientList. A success result is parsed with Gson as a list of SeriesEntity,
 * using SeriesListTypeToken for the generic type. Any other non-null response shows an empty list
 * with its notice text. Error messages go to the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

class PatientListCallback extends ResultCallback<ResponseBody> {
    final SearchPresenter presenter;
    final Boolean needRefresh;

    PatientListCallback(SearchPresenter presenter, Boolean needRefresh) {
        this.presenter = presenter;
        this.needRefresh = needRefresh;
    }

    @Override
    protected boolean handleEntity(ResponseEntity responseEntity, Boolean isShowMsg) {
        List<SeriesEntity> patients = Collections.emptyList();
        List<SeriesEntity> patientsEmptyList = Collections.emptyList();
        // Unlike AttentionListCallback, a null entity here keeps the caller's needRefresh flag,
        // while still showing an empty list and an empty notice.
        if (responseEntity == null) {
            this.presenter.view.showPatientList(patients, "", this.needRefresh);
            return false;
        }
        if (CenterConstant.isSuccess(responseEntity)) {
            // The token subclass is needed because List<SeriesEntity> loses its element type at
            // runtime; the subclass captures the full generic type for Gson.
            Type type = new SeriesListTypeToken(this).getType();
            String result = responseEntity.getResult();
            LogUtil.log("ListMyPatientPresenter", result);
            patients = GsonHolder.gson.fromJson(result, type);
        }
        if (patients == null) {
            this.presenter.view.showPatientList(patientsEmptyList, responseEntity.getNoticeContent(), this.needRefresh);
        } else {
            this.presenter.view.showPatientList(patients, responseEntity.getNoticeContent(), this.needRefresh);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        this.presenter.view.error(msg);
        return false;
    }
}
