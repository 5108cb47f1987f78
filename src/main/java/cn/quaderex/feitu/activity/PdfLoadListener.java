/*
 * Called by the PDF view once the document has finished loading: it logs the page count under the
 * activity's tag and hides the activity's loading view.
 */
package cn.quaderex.feitu.activity;

import android.view.View;

import cn.quaderex.common2.util.LogUtil;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

/**
 * The report is open: the spinner goes.
 */
class PdfLoadListener implements OnLoadCompleteListener {
    final ShowPDFActivity activity;

    PdfLoadListener(ShowPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(int nbPages) {
        LogUtil.log(ShowPDFActivity.TAG, "loadComplete pages:" + nbPages);
        activity.loadingView.setVisibility(View.GONE);
    }
}
