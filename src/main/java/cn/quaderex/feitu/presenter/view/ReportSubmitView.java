/*
 * ReportSubmitCallback tells this view when a report submit succeeds, passing the server's
 * message.
 */
package cn.quaderex.feitu.presenter.view;

import cn.quaderex.view.BaseView;

public interface ReportSubmitView extends BaseView {

    void onReportSubmitted(String message);
}
