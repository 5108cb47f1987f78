/*
 * Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView): opens the PDF with
 * android.graphics.pdf.PdfRenderer, draws its pages one below the other in a vertical scroll,
 * reports the page count on load and the page in view as it changes. No zoom. Only the members
 * this app calls. Where the platform has no working PdfRenderer (e.g. Robolectric), the pages are
 * counted from the file's page objects and left blank.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private final ScrollView scrollView;
    private final LinearLayout pages;
    private OnPageChangeListener pageChangeListener;
    private int pageCount;
    private int currentPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The page in view is the last one whose top is above the middle of the view.
                int middle = scrollView.getScrollY() + scrollView.getHeight() / 2;
                int page = 0;
                while (page + 1 < pages.getChildCount() && pages.getChildAt(page + 1).getTop() <= middle) {
                    page++;
                }
                showPage(page);
            }
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    private void showPage(int page) {
        if (page != currentPage && page < pageCount) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(page, pageCount);
            }
        }
    }

    private void load(Configurator config) {
        pages.removeAllViews();
        pageChangeListener = config.pageChangeListener;
        currentPage = -1;
        try {
            try {
                render(config);
            } catch (LinkageError e) {
                // no working PdfRenderer on this platform
                pages.removeAllViews();
                pageCount = countPages(config.uri);
                for (int i = 0; i < pageCount; i++) {
                    pages.addView(new ImageView(getContext()), ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        } catch (Exception e) {
            pageCount = 0;
            pages.removeAllViews();
            if (config.errorListener != null) {
                config.errorListener.onError(e);
            }
            return;
        }
        if (config.loadListener != null) {
            config.loadListener.loadComplete(pageCount);
        }
        // The first page shown is defaultPage (0-based), held to the last page.
        final int first = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        showPage(first);
        if (first > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, pages.getChildAt(first).getTop());
                }
            });
        }
    }

    private void render(Configurator config) throws IOException {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(config.uri, "r");
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                ImageView pageView = new ImageView(getContext());
                pageView.setAdjustViewBounds(true);
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(),
                            Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pageView.setImageBitmap(bitmap);
                } catch (RuntimeException e) {
                    if (config.pageErrorListener != null) {
                        config.pageErrorListener.onPageError(i, e);
                    }
                }
                pages.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /** The number of page objects ("/Type /Page") in the PDF file; a file without any is no PDF. */
    private int countPages(Uri uri) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        int count = 0;
        for (Matcher m = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text); m.find(); ) {
            count++;
        }
        if (!text.startsWith("%PDF-") || count == 0) {
            throw new IOException("not a PDF document");
        }
        return count;
    }

    /** Options for one load; load() opens the document with them. */
    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener pageChangeListener;
        private OnLoadCompleteListener loadListener;
        private OnErrorListener errorListener;
        private OnPageErrorListener pageErrorListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Pages always scroll here. */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        /** No zoom here, so a double tap does nothing. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        /** PdfRenderer's display mode always draws the annotations. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** The page bitmaps are drawn at the view's width, so no smoothing is needed. */
        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            loadListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            pageErrorListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
