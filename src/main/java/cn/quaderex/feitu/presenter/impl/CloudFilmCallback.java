/*
 * Handles a cloud-film series reply for one QR code. A success is parsed into a SeriesEntity,
 * stored through the presenter unless saveLocal is set, and then shown. A timeout is reported to
 * the view as state 6 with no series. Other failures and transport messages go to the view's error
 * display.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.greendao.entity.QrCodeEntity;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.LenientResultCallback;

import okhttp3.ResponseBody;

class CloudFilmCallback extends LenientResultCallback<ResponseBody> {
    final CloudFilmPresenter presenter;
    final boolean saveLocal;
    final QrCodeEntity qrCode;

    CloudFilmCallback(CloudFilmPresenter presenter, boolean saveLocal, QrCodeEntity qrCode) {
        this.presenter = presenter;
        this.saveLocal = saveLocal;
        this.qrCode = qrCode;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean hasMore) {
        if (CenterConstant.isSuccess(entity)) {
            SeriesEntity result = GsonHolder.gson.fromJson(entity.getResult(), SeriesEntity.class);
            // When saveLocal is true, the presenter's updateSeries step is skipped and the series
            // is only shown.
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
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
