/* Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnPageErrorListener). */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    /** Called when one page (0-based) could not be drawn. */
    void onPageError(int page, Throwable t);
}
