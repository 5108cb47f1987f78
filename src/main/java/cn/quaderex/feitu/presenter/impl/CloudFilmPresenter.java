package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.db.DbManager;
import cn.quaderex.common2.greendao.entity.QrCodeEntity;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.feitu.presenter.view.CloudFilmView;

/**
 * Cloud film (云胶片) opened from a scanned QR code: its callbacks show the series, and the QR code
 * is kept in the local database.
 */
public class CloudFilmPresenter {
    final CloudFilmView view;

    public CloudFilmPresenter(CloudFilmView view) {
        this.view = view;
    }

    /** Stores the QR code, with its encoded study id, when saveLocal is set. */
    void saveQrCode(QrCodeEntity qrCode, boolean saveLocal) {
        if (saveLocal) {
            DbManager.getInstance().getDaoSession().getQrCodeEntityDao().insertOrReplace(qrCode);
        }
    }

    /** Once the series has come, a QR code stored earlier gets its row brought up to date. */
    void updateSeries(SeriesEntity series, QrCodeEntity qrCode) {
        if (qrCode.getId() != null) {
            DbManager.getInstance().getDaoSession().getQrCodeEntityDao().update(qrCode);
        }
    }
}
