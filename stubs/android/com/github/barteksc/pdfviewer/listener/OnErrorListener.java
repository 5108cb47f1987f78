/* Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnErrorListener). */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    /** Called when the document could not be opened. */
    void onError(Throwable t);
}
