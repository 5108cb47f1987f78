/*
 * Shows a series' PDF report in a PDFView. onCreate builds the report API path from the passed
 * report, hospital code and stored token, and loadReport asks the PdfPresenter to download it
 * while a spinner shows. The downloaded bytes come back through onPdfDownloaded, are written to a
 * cache file named after the series, and loadPdf opens that file. FLAG_SECURE on the window blocks
 * screenshots and screen recording of the report.
 */
package cn.quaderex.feitu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.impl.PdfPresenterImpl;
import cn.quaderex.feitu.mvp.view.DownloadUrlListener;
import cn.quaderex.feitu.presenter.contract.PdfPresenter;
import cn.quaderex.model.response.DownloadUrlResponse;
import cn.quaderex.utils.FileUtils;

import com.quaderex.feituapp.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

public class ShowPDFActivity extends BaseActivity implements OnPageChangeListener, DownloadUrlListener {

    static final String TAG = ShowPDFActivity.class.getSimpleName();
    private PdfPresenter pdfPresenter;
    private PDFView pdfView;
    private String seriesId;
    private String reportUrl;
    protected ProgressBar loadingView;
    private SeriesEntity.ReportSeriesBean report;

    private void loadReport() {
        // The spinner stays visible until error hides it or a load listener acts.
        loadingView.setVisibility(View.VISIBLE);
        pdfPresenter.downloadPdf(reportUrl, seriesId);
    }


    private void initViews() {
        pdfView = (PDFView) findViewById(R.id.pdfview);
        loadingView = (ProgressBar) findViewById(R.id.photo_loading);
    }

    public static void start(Context context, SeriesEntity.ReportSeriesBean bean, String hospitalCode) {
        Intent intent = new Intent(context, ShowPDFActivity.class);
        // The report bean travels as a Serializable extra under this key, which onCreate casts
        // back.
        intent.putExtra("series report", bean);
        intent.putExtra("hospitalCode", hospitalCode);
        context.startActivity(intent);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Stops any nested scroll when the page changes.
        pdfView.stopNestedScroll();
    }

    @Override
    public void error(String msg) {
        super.error(msg);
        // Hides the spinner after the base class reports the message.
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_show);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        initStatusBar();
        initBackButton();
        initTitleBar();
        // Sets up the directories before FileUtils.cacheDir is written to in onPdfDownloaded.
        FileUtils.initDirs();
        Intent intent = getIntent();
        // A report extra is required; without it the getSeriesId call below fails.
        report = (SeriesEntity.ReportSeriesBean) intent.getSerializableExtra("series report");
        String hospitalCode = (String) intent.getSerializableExtra("hospitalCode");
        pdfPresenter = new PdfPresenterImpl(this);
        String token = CenterConstant.getToken();
        seriesId = report.getSeriesId();
        String seriesUuid = report.getSeriesUuid();
        // Values are appended without encoding; hospitalCode H1 and seriesId 42 give
        // "/api/series/pdfreport?hospitalCode=H1&version=V3.0&seriesId=42&seriesUuid=...&token=...".
        reportUrl = "/api/series/pdfreport"
                + "?hospitalCode=" + hospitalCode
                + "&version=V3.0"
                + "&seriesId=" + seriesId
                + "&seriesUuid=" + seriesUuid
                + "&token=" + token;
        // 地址中含有token，日志中只记录seriesId
        Log.d(TAG, "onCreate: seriesId=" + seriesId);
        initViews();
        loadReport();
    }

    public static void start(Fragment context, SeriesEntity.ReportSeriesBean bean, String hospitalCode) {
        Intent intent = new Intent(context.getContext(), ShowPDFActivity.class);
        intent.putExtra("series report", bean);
        intent.putExtra("hospitalCode", hospitalCode);
        context.startActivity(intent);
    }

    @Override
    public void onUrlReceived(DownloadUrlResponse.DownloadUrl url, String seriesId) {
    }

    @Override
    public void onPdfDownloaded(byte[] pdf, String seriesId) {
        // One file per series, for example "42.pdf" in the cache directory.
        File dest = new File(FileUtils.cacheDir, seriesId + ".pdf");
        FileUtils.writeBytes(pdf, dest);
        // If writing produced no file nothing is loaded and the spinner keeps showing.
        if (dest.isFile()) {
            loadPdf(dest, 0);
        }
    }

    private void loadPdf(File dest, int defaultPage) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "cn.quaderex.feitu.fileprovidernew", dest);
        } else {
            uri = Uri.fromFile(dest);
        }
        LogUtil.log(TAG, "loadPdf" + uri.getPath());
        PDFView.Configurator config = pdfView.fromUri(uri);
        // Opened at page 0, the first page.
        config.defaultPage(defaultPage);
        config.enableSwipe(true);
        config.onPageChange(this);
        config.enableDoubletap(true);
        config.enableAnnotationRendering(true);
        config.enableSwipe(true);
        config.enableAntialiasing(true);
        // Load and error listeners receive this activity.
        config.onLoad(new PdfLoadListener(this));
        config.onError(new PdfErrorListener(this));
        config.onPageError(new PdfPageListener(this));
        config.load();
    }

}
