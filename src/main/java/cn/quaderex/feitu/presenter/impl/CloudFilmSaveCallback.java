/*
 * Handles a cloud-film reply for a QR code. On success it copies the series token onto the QR code
 * entity, stores the series through the presenter unless saveLocal is set, and shows it. A timeout
 * becomes state 6 and error code E0022 becomes state 4 on the view, each with a null series. Other
 * errors show their message.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.greendao.entity.QrCodeEntity;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.LenientResultCallback;

import okhttp3.ResponseBody;

class CloudFilmSaveCallback extends LenientResultCallback<ResponseBody> {
    final CloudFilmPresenter presenter;
    final QrCodeEntity qrCode;
    final boolean saveLocal;

    CloudFilmSaveCallback(CloudFilmPresenter presenter, QrCodeEntity qrCode, boolean saveLocal) {
        this.presenter = presenter;
        this.qrCode = qrCode;
        this.saveLocal = saveLocal;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        if (CenterConstant.isSuccess(entity)) {
            SeriesEntity result = GsonHolder.gson.fromJson(entity.getResult(), SeriesEntity.class);
            // The QR code entity is updated before updateSeries and showSeries, so both receive it
            // already carrying the new token.
            qrCode.setToken(result.getToken());
            LogUtil.log("CloudFilmPresenterImpl", "result:" + result);
            if (!saveLocal) {
                presenter.updateSeries(result, qrCode);
            }
            presenter.view.showSeries(result, qrCode);
        } else if (CenterConstant.isTimeout(entity)) {
            presenter.view.showSeriesState(null, qrCode, 6, saveLocal);
        } else {
            presenter.view.error(entity.getMessage());
        }
        return false;
    }

    @Override
    public void onError(String code, String message) {
        // Comparing from the literal side keeps a null code from throwing; a null code falls
        // through to the plain message.
        if ("E0022".equals(code)) {
            presenter.view.showSeriesState(null, qrCode, 4, saveLocal);
        } else {
            presenter.view.error(message);
        }
    }

    @Override
    protected boolean handleMessage(String message) {
        return false;
    }
}
