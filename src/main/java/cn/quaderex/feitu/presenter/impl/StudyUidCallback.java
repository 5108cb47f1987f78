/*
 * Handles the reply that supplies an encoded study ID for a QR code. A successful, non-empty
 * result is parsed into StudyUIdEntity, and its generEncodeStudyId is stored on the QR code. A
 * default error is shown instead when that field is empty. Whatever handleEntity finds, the QR
 * code is then saved through the presenter.
 */
package cn.quaderex.feitu.presenter.impl;

import android.text.TextUtils;

import cn.quaderex.common2.greendao.entity.QrCodeEntity;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.entity.StudyUIdEntity;
import cn.quaderex.okhttp.ErrorMessages;
import cn.quaderex.okhttp.callback.ResultCallback;
import cn.quaderex.tool.StringUtil;

import okhttp3.ResponseBody;


class StudyUidCallback extends ResultCallback<ResponseBody> {
    final CloudFilmPresenter presenter;
    final QrCodeEntity qrCode;
    final boolean saveLocal;

    StudyUidCallback(CloudFilmPresenter presenter, QrCodeEntity qrCode, boolean saveLocal) {
        this.presenter = presenter;
        this.qrCode = qrCode;
        this.saveLocal = saveLocal;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            // An empty result skips parsing and leaves the QR code unchanged, without any error.
            if (!StringUtil.isEmpty(result)) {
                StudyUIdEntity studyIdBean = JsonUtil.fromJson(result, StudyUIdEntity.class);
                String generEncodeStudyId = studyIdBean.generEncodeStudyId;
                if (TextUtils.isEmpty(generEncodeStudyId)) {
                    presenter.view.error(ErrorMessages.getDefault());
                } else {
                    qrCode.setEncodeStudyId(generEncodeStudyId);
                }
            }
        } else {
            presenter.view.error(entity.getMessage());
        }
        // Runs on every handleEntity path, including failures, so the QR code is saved even
        // without an encoded study ID; handleMessage only logs and shows the message and does not
        // save.
        presenter.saveQrCode(qrCode, saveLocal);
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        LogUtil.log("CloudFilmPresenterImpl", message);
        presenter.view.error(message);
        return false;
    }
}
