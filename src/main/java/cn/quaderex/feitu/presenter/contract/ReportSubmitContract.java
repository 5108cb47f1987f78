/*
 * Submits a report remark for one series of a study, given by hospital, patient, study and series.
 */
package cn.quaderex.feitu.presenter.contract;

public interface ReportSubmitContract {

    void submitReport(String hospitalCode, String patientId, String studyUuid, String seriesId, String studyDate,
                      String modality, String reportRemark);
}
