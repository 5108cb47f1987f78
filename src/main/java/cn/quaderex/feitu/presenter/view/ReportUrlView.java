/*
 * It does not extend BaseView, so the only callback it receives is the report URL.
 */
package cn.quaderex.feitu.presenter.view;

public interface ReportUrlView {

    void showReportUrl(String url);
}
