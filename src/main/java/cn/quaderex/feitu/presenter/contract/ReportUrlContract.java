/*
 * Loads a report address from the given path in one call.
 */
package cn.quaderex.feitu.presenter.contract;

public interface ReportUrlContract {

    void loadReportUrl(String path);
}
