/*
 * Parses a successful result into one SeriesEntity for showPatientDetail. It reaches the screen
 * through the view field of PatientInfoPresenterImpl, so the screen gets either a parsed series or
 * an error, never both.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

import okhttp3.ResponseBody;

/**
 * The study's details from the server (a SeriesEntity) go to the view; failures as errors.
 */
class PatientDetailCallback extends ResultCallback<ResponseBody> {
    final PatientInfoPresenterImpl presenter;

    PatientDetailCallback(PatientInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isOK) {
        if (CenterConstant.isSuccess(response)) {
            // The whole result is parsed as one SeriesEntity with the shared Gson instance and
            // shown as it is.
            presenter.view.showPatientDetail(GsonHolder.gson.fromJson(response.getResult(), SeriesEntity.class));
        } else {
            presenter.view.error(response.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
