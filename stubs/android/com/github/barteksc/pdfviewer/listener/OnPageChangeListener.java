/* Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnPageChangeListener). */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** Called when the page in view changed (0-based), of pageCount pages. */
    void onPageChanged(int page, int pageCount);
}
