package cn.quaderex.feitu.presenter.view;

import cn.quaderex.common2.greendao.entity.QrCodeEntity;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.view.BaseView;

/**
 * View of CloudFilmPresenter: the series a film QR code opens.
 */
public interface CloudFilmView extends BaseView {

    void showSeries(SeriesEntity series, QrCodeEntity qrCode);

    /** state 6: the token ran out; 4: code E0022. */
    void showSeriesState(SeriesEntity series, QrCodeEntity qrCode, int state, boolean saveLocal);
}
