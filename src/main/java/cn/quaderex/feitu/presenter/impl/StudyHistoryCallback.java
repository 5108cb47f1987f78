/*
 * Handles a study-history reply for PatientInfoPresenter. A success result is parsed into
 * StudyHistoryBean entries and shown through the presenter's view. A failure message is written to
 * the log under PatientInfoPresenter.TAG.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.entity.StudyHistoryBean;
import cn.quaderex.okhttp.callback.ResultCallback;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The patient's studies found in the index go to the view. Failures are only logged.
 */
class StudyHistoryCallback extends ResultCallback<ResponseBody> {
    final PatientInfoPresenter presenter;

    StudyHistoryCallback(PatientInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isOK) {
        if (CenterConstant.isSuccess(response)) {
            List<StudyHistoryBean> list = JsonUtil.parseList(response.getResult(), StudyHistoryBean.class);
            // When the parse gives null, nothing is shown and the view keeps what it had; an
            // unsuccessful entity is also dropped without notice.
            if (list != null) {
                // The list is copied into an ArrayList because showStudyHistory takes that type.
                presenter.view.showStudyHistory(new ArrayList<>(list));
            }
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        LogUtil.log(PatientInfoPresenter.TAG, "study history error :" + message);
        return false;
    }
}
