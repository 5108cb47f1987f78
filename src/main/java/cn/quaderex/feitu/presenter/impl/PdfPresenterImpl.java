package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.api.ApiClient;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.mvp.view.DownloadUrlListener;
import cn.quaderex.feitu.presenter.contract.PdfPresenter;

/**
 * Downloads a report PDF from a URL that already carries its query, and hands the bytes to the
 * listener.
 */
public class PdfPresenterImpl implements PdfPresenter {
    final DownloadUrlListener listener;

    public PdfPresenterImpl(DownloadUrlListener listener) {
        this.listener = listener;
    }

    @Override
    public void downloadPdf(String url, String seriesId) {
        ApiClient.service.downloadSeriesToken(url, seriesId, CenterConstant.getToken())
                .enqueue(new PdfDownloadCallback(this, seriesId));
    }
}
