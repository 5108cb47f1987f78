/* Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener). */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    /** Called when the document was opened with nbPages pages. */
    void loadComplete(int nbPages);
}
