package cn.quaderex.feitu.activity;

import cn.quaderex.common2.util.LogUtil;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

/**
 * A page that could not be drawn is logged; the other pages still show.
 */
class PdfPageListener implements OnPageErrorListener {
    PdfPageListener(ShowPDFActivity activity) {
    }

    @Override
    public void onPageError(int page, Throwable t) {
        LogUtil.log(ShowPDFActivity.TAG, "page " + page + " error:" + t);
    }
}
