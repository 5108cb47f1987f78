package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.presenter.view.PacsReportView;

/**
 * Holds the view that PacsReportCallback reports a study's report to.
 */
public class PacsReportPresenter {
    static final String TAG = PacsReportPresenter.class.getSimpleName();
    final PacsReportView view;

    public PacsReportPresenter(PacsReportView view) {
        this.view = view;
    }
}
