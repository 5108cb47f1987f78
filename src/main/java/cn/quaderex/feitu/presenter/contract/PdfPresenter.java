package cn.quaderex.feitu.presenter.contract;

/**
 * Downloads a report PDF.
 */
public interface PdfPresenter {
    void downloadPdf(String url, String seriesId);
}
