/*
 * Processes the series reply for a QR code. On success it parses a SeriesEntity and writes its
 * token into the QR code. It passes both to updateSeries when saveLocal is false, then to
 * showSeries. A timeout status shows state 6 and an onError with code E0022 shows state 4, both
 * without a series. Any other failure shows its message.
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

class CloudFilmTokenCallback extends LenientResultCallback<ResponseBody> {
    final CloudFilmPresenter presenter;
    final QrCodeEntity qrCode;
    final boolean saveLocal;

    CloudFilmTokenCallback(CloudFilmPresenter presenter, QrCodeEntity qrCode, boolean saveLocal) {
        this.presenter = presenter;
        this.qrCode = qrCode;
        this.saveLocal = saveLocal;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        if (CenterConstant.isSuccess(entity)) {
            SeriesEntity result = GsonHolder.gson.fromJson(entity.getResult(), SeriesEntity.class);
            // Setting the token first means the QR code handed to updateSeries and showSeries
            // already holds the token from this reply.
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
        // Calling equals on the literal means a null code reaches the plain error message instead
        // of throwing.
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
