/*
 * Callbacks for getting a report: its download address, then the PDF bytes, each tagged with its
 * series id, or an error message.
 */
package cn.quaderex.feitu.mvp.view;

import cn.quaderex.model.response.DownloadUrlResponse;

/**
 * Receives a downloaded report (ShowPDFActivity).
 */
public interface DownloadUrlListener {
    void onUrlReceived(DownloadUrlResponse.DownloadUrl url, String seriesId);

    void onPdfDownloaded(byte[] pdf, String seriesId);

    void error(String msg);
}
