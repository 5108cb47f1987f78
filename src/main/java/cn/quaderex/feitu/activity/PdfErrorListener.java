package cn.quaderex.feitu.activity;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.quaderex.feituapp.R;

/**
 * The downloaded file could not be opened as a PDF.
 */
class PdfErrorListener implements OnErrorListener {
    final ShowPDFActivity activity;

    PdfErrorListener(ShowPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        activity.error(activity.getString(R.string.pdf_open_failed));
    }
}
